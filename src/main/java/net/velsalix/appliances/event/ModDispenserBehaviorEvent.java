package net.velsalix.appliances.event;

import net.minecraft.core.dispenser.ShearsDispenseItemBehavior;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.velsalix.appliances.registry.ModItems;

/**
 * Registered on the MOD bus because FMLCommonSetupEvent is posted there, not on the game event
 * bus.
 */
@Mod.EventBusSubscriber(modid = "appliances", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModDispenserBehaviorEvent {
    @SubscribeEvent
    public static void registerDispenseBehavior(final FMLCommonSetupEvent event) {
        // Both mod shears use the vanilla ShearsDispenseItemBehavior. The items are resolved here
        // in common setup, which runs after item registration. Common setup runs in parallel with
        // other mods, so the shared dispenser map is written in enqueued work.
        event.enqueueWork(() -> {
            DispenserBlock.m_52672_(ModItems.WOODEN_SHEARS.get(), new ShearsDispenseItemBehavior());
            DispenserBlock.m_52672_(ModItems.FLINT_SHEARS.get(), new ShearsDispenseItemBehavior());
        });
    }
}
