/*
 * Declares the mod's blocks in a deferred register for the appliances namespace. All four entries
 * go through registerBlockWithoutItem, and their items are registered separately in ModItems under
 * the same names. registerBlock offers the other path, where the block, a plain BlockItem of the
 * same name and a creative tab entry are set up together. init must attach BLOCKS to the event bus
 * before any RegistryObject here can be resolved.
 */
package net.velsalix.appliances.registry;

import java.util.function.Supplier;
import java.util.function.ToIntFunction;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.velsalix.appliances.block.ModFluidTankBlock;
import net.velsalix.appliances.block.ModLandmineBlock;
import net.velsalix.appliances.block.coolbox.ModCoolerBlock;
import net.velsalix.appliances.block.coolbox.ModFreezerBlock;
import net.velsalix.appliances.registry.data.ModEnums;

public class ModBlocks{
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "appliances");

    /**
     * Only the freezer gets a light level, computed per block state by freezerBlockEmission; the
     * cooler copies the same base properties without it.
     */
    public static final RegistryObject<Block> FREEZER =
            registerBlockWithoutItem("freezer",
                    () -> new ModFreezerBlock(ModEnums.CoolBoxType.FREEZER,
                            BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60955_()
                                    .m_60953_(freezerBlockEmission())));

    public static final RegistryObject<Block> COOLER =
            registerBlockWithoutItem("cooler",
                    () -> new ModCoolerBlock(ModEnums.CoolBoxType.COOLER,
                            BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60955_()
                                    ));

    /**
     * The water condenser is built as a ModFluidTankBlock, which is why the fluid tank block
     * entity type is bound to this entry.
     */
    public static final RegistryObject<Block> WATER_CONDENSER =
            registerBlockWithoutItem("water_condenser",
                    () -> new ModFluidTankBlock(BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283947_).m_60999_()
                            .m_60978_(2.0F).m_60955_()));

    public static final RegistryObject<Block> LANDMINE =
            registerBlockWithoutItem("landmine",
                    () -> new ModLandmineBlock(BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283856_).m_60918_(SoundType.f_154663_)
                            .m_60913_(5.0F, 0.0F).m_60955_().m_60910_().m_60966_()));

    /**
     * Registers the block alone, with no item and no tab entry; ModFluids also uses this to place
     * the liquid coolant block in this register.
     */
    public static <T extends Block> RegistryObject<T> registerBlockWithoutItem(String name, Supplier<? extends T> block) {
        return BLOCKS.register(name, block);
    }

    /**
     * The item is registered under the same name as the block, so the block and its item share one
     * id.
     */
    public static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block, Supplier<CreativeModeTab> tab) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registerSimpleBlockItem(name, toReturn, tab);
        return toReturn;
    }

    private static<T extends Block> void registerSimpleBlockItem(String name, RegistryObject<T> block, Supplier<CreativeModeTab> tab) {
        // The BlockItem supplier calls block.get() only when items are created, after blocks
        // exist, so passing the RegistryObject rather than the block avoids an early lookup.
        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
        ModTabs.add(tab, block);
    }

    /**
     * Gives light level 7 only when both the f_61446_ property and ACTIVE are true, and 0
     * otherwise; for example, ACTIVE true with f_61446_ false yields 0, because && binds before
     * the conditional.
     */
    private static ToIntFunction<BlockState> freezerBlockEmission() {
        return (blockState) -> blockState.m_61143_(BlockStateProperties.f_61446_) && blockState.m_61143_(ModProperties.ACTIVE) ? 7 : 0;
    }

    public static void init(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
