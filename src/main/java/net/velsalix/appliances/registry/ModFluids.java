/*
 * Registers the liquid coolant as a source fluid and a flowing fluid, along with its liquid block
 * and its bucket. The block goes into ModBlocks.BLOCKS and the bucket into ModItems.ITEMS through
 * their helpers. All four are tied together by liquidCoolantFluidProperties. Those properties
 * refer to the RegistryObjects rather than their values, so the entries can reference each other,
 * and the real objects are fetched only after registration.
 */
package net.velsalix.appliances.registry;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.velsalix.appliances.fluid.ModLiquidCoolantLiquidBlock;

public class ModFluids {
    public static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(ForgeRegistries.FLUIDS, "appliances");

    /**
     * The source and flowing fluids each call liquidCoolantFluidProperties, so they get separate
     * Properties objects built from the same settings.
     */
    public static final RegistryObject<FlowingFluid> LIQUID_COOLANT = FLUIDS.register("liquid_coolant",
            () -> new ForgeFlowingFluid.Source(liquidCoolantFluidProperties()));

    public static final RegistryObject<FlowingFluid> FLOWING_LIQUID_COOLANT = FLUIDS.register("flowing_liquid_coolant",
            () -> new ForgeFlowingFluid.Flowing(liquidCoolantFluidProperties()));

    public static final RegistryObject<LiquidBlock> LIQUID_COOLANT_BLOCK =
            ModBlocks.registerBlockWithoutItem("liquid_coolant",
                    () -> new ModLiquidCoolantLiquidBlock(ModFluids.LIQUID_COOLANT.get(),
                            BlockBehaviour.Properties.m_284310_()
                                    .m_284180_(MapColor.f_283828_).m_280170_().m_60910_().m_60977_()
                                    .m_60978_(100.0F).m_278166_(PushReaction.DESTROY).m_222994_()
                                    .m_278788_().m_60918_(SoundType.f_279557_).m_60956_(0.7F)));

    public static final RegistryObject<BucketItem> LIQUID_COOLANT_BUCKET = ModItems.registerItem("liquid_coolant_bucket",
            () -> new BucketItem(ModFluids.LIQUID_COOLANT, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)),
            ModTabs.GENERAL_TAB);


    /**
     * levelDecreasePerBlock(2) lowers the fluid level by two for each block it spreads, so the
     * coolant runs roughly half as far as a decrease of one would. tickRate(30) sets the number of
     * ticks between its flow updates.
     */
    private static ForgeFlowingFluid.Properties liquidCoolantFluidProperties() {
        return new ForgeFlowingFluid.Properties(ModFluidTypes.LIQUID_COOLANT_TYPE,
                LIQUID_COOLANT, FLOWING_LIQUID_COOLANT).tickRate(30).slopeFindDistance(4)
                .levelDecreasePerBlock(2).block(LIQUID_COOLANT_BLOCK).bucket(LIQUID_COOLANT_BUCKET);
    }

    public static void register(IEventBus eventBus) {
        FLUIDS.register(eventBus);
    }
}
