/*
 * Client-only setup for the appliances mod, run on Forge's mod event bus. On client setup it links
 * the freezer and cooler menus to their screens and assigns render types to four blocks and to
 * both coolant fluid forms. It also gives the primed landmine entity a renderer and registers tint
 * handlers for the coolant bucket and the water condenser. The condenser tint, for both item and
 * block, is picked from the fluid returned by ModFluidTankBlockEntity.getValidFluid().
 */
package net.velsalix.appliances.client.event;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.FallingBlockRenderer;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.client.model.DynamicFluidContainerModel;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.velsalix.appliances.block.entity.ModFluidTankBlockEntity;
import net.velsalix.appliances.registry.ModBlocks;
import net.velsalix.appliances.registry.ModEntities;
import net.velsalix.appliances.registry.ModFluids;
import net.velsalix.appliances.registry.ModMenus;
import net.velsalix.appliances.screen.coolbox.ModCoolerScreen;
import net.velsalix.appliances.screen.coolbox.ModFreezerScreen;

/**
 * This class will not load on dedicated servers. Accessing client side code from here is safe.
 */
@Mod.EventBusSubscriber(modid = "appliances", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientEvents {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers these registrations to the main thread instead of the parallel setup
        // thread, since the screen and render-layer tables are not meant to be written
        // concurrently.
        event.enqueueWork(() -> {
            // Each menu type is paired with a screen constructor, so opening that menu on the
            // client builds the matching screen.
            MenuScreens.m_96206_(ModMenus.FREEZER.get(), ModFreezerScreen::new);
            MenuScreens.m_96206_(ModMenus.COOLER.get(), ModCoolerScreen::new);
            // The four appliance blocks share one render type. The coolant fluids below use
            // another.
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.FREEZER.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.COOLER.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.WATER_CONDENSER.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.LANDMINE.get(), RenderType.m_110463_());

            // Fluid rendering
            ItemBlockRenderTypes.setRenderLayer(ModFluids.LIQUID_COOLANT.get(), RenderType.m_110451_());
            // Both the source and the flowing coolant need a layer, because either form can sit in
            // the world.
            ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_LIQUID_COOLANT.get(), RenderType.m_110451_());
        });
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The primed landmine reuses the vanilla falling-block renderer, which draws the block
        // state the entity carries.
        EntityRenderers.m_174036_(ModEntities.PRIMED_LANDMINE.get(), FallingBlockRenderer::new);
    }

    /**
     * Item tints: the coolant bucket uses Forge's fluid-container colors, and the condenser item
     * uses the lambda below.
     */
    @SubscribeEvent
    public static void registerItemColorHandlers(RegisterColorHandlersEvent.Item event) {
        // Tint the bucket by its contained fluid
        event.register(new DynamicFluidContainerModel.Colors(),
                ModFluids.LIQUID_COOLANT_BUCKET.get());
        // Register colors for fluid goods that use water tint
        event.register((itemStack, tintidx) -> {
            // Only tint layer 0 is colored
            if (tintidx != 0) {
                // -1 leaves a layer untinted, so only tint index 0 of the model gets a color.
                return -1;
            } else {
                // The fluid comes from a static call that takes neither the stack nor a position.
                // Every condenser item therefore gets the same tint, and null means no tint.
                Fluid containedFluid = ModFluidTankBlockEntity.getValidFluid();
                // If a fluid is contained
                if (containedFluid != null) {
                    // If vanilla water
                    if (containedFluid.m_6212_(Fluids.f_76193_)) {
                        // Default water color
                        return 0x3F76E4;
                        // If vanilla lava
                    } else if (containedFluid.m_6212_(Fluids.f_76195_)) {
                        // Lava gets a fixed orange, the same value the block handler uses.
                        return 0xED5C0E;
                        // Modded fluids
                    } else {
                        IClientFluidTypeExtensions clientFluid = IClientFluidTypeExtensions.of(containedFluid);
                        // Any other fluid uses its client extension's tint for a 1 mB stack. The
                        // amount matters only if that fluid's tint depends on it.
                        return clientFluid.getTintColor(new FluidStack(containedFluid, 1));
                    }
                } else {
                    return -1;
                }
            }
        }, ModBlocks.WATER_CONDENSER.get());
    }

    /**
     * Block tint follows the same choice as the item handler. The one difference is water, which
     * takes the biome color at the block's position and so needs both world and position.
     */
    @SubscribeEvent
    public static void registerBlockColorHandlers(RegisterColorHandlersEvent.Block event) {
        // Register colors for fluid goods that use water tint
        event.register((blockState, world, blockPos, tintidx) -> {
            // Only tint layer 0 is colored
            if (tintidx != 0) {
                return -1;
            } else {
                // World or position can be null when the block is colored outside a placed
                // context; that case falls back to -1.
                if (world != null && blockPos != null) {
                    Fluid containedFluid = ModFluidTankBlockEntity.getValidFluid();
                    // If a fluid is contained
                    if (containedFluid != null) {
                        // If vanilla water
                        if (containedFluid.m_6212_(Fluids.f_76193_)) {
                            // Apply biome tint
                            return BiomeColors.m_108811_(world, blockPos);
                            // If vanilla lava
                        } else if (containedFluid.m_6212_(Fluids.f_76195_)) {
                            // Lava is fixed and ignores the biome.
                            return 0xED5C0E;
                            // Modded fluids
                        } else {
                            IClientFluidTypeExtensions clientFluid = IClientFluidTypeExtensions.of(containedFluid);
                            return clientFluid.getTintColor(new FluidStack(containedFluid, 1));
                        }
                    } else {
                        return -1;
                    }
                } else {
                    // No world or position means not supported
                    return -1;
                }
            }
        }, ModBlocks.WATER_CONDENSER.get());
    }
}
