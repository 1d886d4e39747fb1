// Stand-in for Minecraft 1.20.1 (not the game's code): an entity that can be sheared (by a dispenser, for example).
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundSource;

public interface Shearable {
    void m_5851_(SoundSource source);

    boolean m_6220_();
}
