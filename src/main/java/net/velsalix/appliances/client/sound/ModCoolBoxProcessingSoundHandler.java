/*
 * Tracks at most one cool box hum per block position in a static map that outlives any single
 * level. updateSound starts or stops the sound for a position, and clientTick drops entries whose
 * sound has already stopped itself. clearAll stops and forgets every entry.
 */
package net.velsalix.appliances.client.sound;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ModCoolBoxProcessingSoundHandler {

    /**
     * Keyed by BlockPos value equality, so an equal position built elsewhere finds the same entry.
     */
    private static final Map<BlockPos, ModCoolBoxProcessingSound> activeSounds = Maps.newHashMap();

    public static void clientTick(Level level) {
        // Only a client-side level carries sounds; any other level returns at once.
        if (!level.f_46443_)
            return;

        // Remove finished sounds
        activeSounds.entrySet().removeIf(entry -> entry.getValue().m_7801_());
    }

    public static void updateSound(Level level, BlockPos pos, boolean shouldPlay) {
        if (!level.f_46443_)
            return;

        if (shouldPlay) {
            // Start playing if not already active
            if (!activeSounds.containsKey(pos) || activeSounds.get(pos).m_7801_()) {
                ModCoolBoxProcessingSound sound = new ModCoolBoxProcessingSound(level, pos);
                // The sound is handed to the client's sound manager to play, then stored for later
                // stop or cleanup.
                Minecraft.m_91087_().m_91106_().m_120367_(sound);
                activeSounds.put(pos, sound);
            }
        } else {
            // Stop sound if active
            if (activeSounds.containsKey(pos)) {
                // The entry is removed first, so the map no longer holds the sound once it is
                // stopped.
                SoundInstance sound = activeSounds.remove(pos);
                if (sound instanceof ModCoolBoxProcessingSound processingSound) {
                    processingSound.stopSound();
                }
            }
        }
    }

    public static void clearAll() {
        // Every sound is stopped before the map is emptied; clearing alone would leave them
        // audible.
        activeSounds.values().forEach(ModCoolBoxProcessingSound::stopSound);
        activeSounds.clear();
    }
}
