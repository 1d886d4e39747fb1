// Stand-in for Minecraft 1.20.1 (not the game's code): what a spawned particle is (type plus data).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
