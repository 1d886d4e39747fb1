/*
 * Builds a deferred register of block entity types in the appliances namespace and declares four
 * entries in it. Each entry pairs a block entity constructor with one block taken from ModBlocks.
 * The block lookups sit inside the registration lambdas, so they run only when the types are
 * created and not when this class loads. init must attach the register to the mod event bus, or
 * none of the suppliers are ever filled.
 */
package net.velsalix.appliances.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.velsalix.appliances.block.entity.ModFluidTankBlockEntity;
import net.velsalix.appliances.block.entity.ModLandmineBlockEntity;
import net.velsalix.appliances.block.entity.coolbox.ModCoolerBlockEntity;
import net.velsalix.appliances.block.entity.coolbox.ModFreezerBlockEntity;

public class ModBlockEntityTypes {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.f_256922_, "appliances");

    public static final Supplier<BlockEntityType<ModFreezerBlockEntity>> FREEZER =
            BLOCK_ENTITY_TYPES.register("freezer", () -> BlockEntityType.Builder.m_155273_(
                    ModFreezerBlockEntity::new, ModBlocks.FREEZER.get()).m_58966_(null));

    public static final Supplier<BlockEntityType<ModCoolerBlockEntity>> COOLER =
            BLOCK_ENTITY_TYPES.register("cooler", () -> BlockEntityType.Builder.m_155273_(
                    ModCoolerBlockEntity::new, ModBlocks.COOLER.get()).m_58966_(null));

    /**
     * The fluid tank type is tied to the block registered as water_condenser, so tank block
     * entities belong to that block and not to a block with a tank-related name.
     */
    public static final Supplier<BlockEntityType<ModFluidTankBlockEntity>> FLUID_TANK =
            BLOCK_ENTITY_TYPES.register("fluid_tank", () -> BlockEntityType.Builder.m_155273_(
                    ModFluidTankBlockEntity::new, ModBlocks.WATER_CONDENSER.get()).m_58966_(null));

    public static final Supplier<BlockEntityType<ModLandmineBlockEntity>> LANDMINE =
            BLOCK_ENTITY_TYPES.register("landmine", () -> BlockEntityType.Builder.m_155273_(
                    ModLandmineBlockEntity::new, ModBlocks.LANDMINE.get()).m_58966_(null));

    public static void init(IEventBus eventBus){
        BLOCK_ENTITY_TYPES.register(eventBus);
    }

}
