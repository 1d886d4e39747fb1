/*
 * Runs the cool box sound cleanup once per client tick, at the END phase, and only while the
 * client has a level loaded.
 */
package net.velsalix.appliances.client.event;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.velsalix.appliances.client.sound.ModCoolBoxProcessingSoundHandler;

/**
 * Tick events are posted on the Forge game bus, unlike the mod-bus setup events in
 * ModClientEvents.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "appliances", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModTickClientEvents {
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only do something at the end of a tick
        if (event.phase == TickEvent.Phase.END) {
            // The client's level is null when no world is loaded, and the sound handler needs a
            // level.
            if (Minecraft.m_91087_().f_91073_ != null) {
                // Mod sounds
                ModCoolBoxProcessingSoundHandler.clientTick(Minecraft.m_91087_().f_91073_);
            }
        }
    }
}
