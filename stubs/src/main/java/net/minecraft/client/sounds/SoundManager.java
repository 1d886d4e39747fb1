// Stand-in for Minecraft 1.20.1 (not the game's code): keeps the sounds playing; tickable ones are ticked, stopped ones dropped.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        if (sound instanceof TickableSoundInstance t && t.m_7801_()) return;
        if (!playing.contains(sound)) playing.add(sound);
    }

    public void standInTick() {
        // Non-tickable sounds drop out at the first tick; Minecraft plays them until their audio
        // ends.
        playing.removeIf(s -> !(s instanceof TickableSoundInstance) || ((TickableSoundInstance) s).m_7801_());
        for (SoundInstance s : new ArrayList<>(playing)) ((TickableSoundInstance) s).m_7788_();
        playing.removeIf(s -> ((TickableSoundInstance) s).m_7801_());
    }

    public List<SoundInstance> playing() {
        return playing;
    }
}
