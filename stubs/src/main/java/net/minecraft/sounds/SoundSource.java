// Stand-in for Minecraft 1.20.1 (not the game's code): the volume category of a sound.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS("block"),
    PLAYERS("player");

    SoundSource(String name) {
    }
}
