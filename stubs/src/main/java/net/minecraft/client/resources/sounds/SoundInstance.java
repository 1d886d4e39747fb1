// Stand-in for Minecraft 1.20.1 (not the game's code): a sound handed to the sound manager.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
}
