// Stand-in for Minecraft 1.20.1 (not the game's code): a block getter that knows its side and what is loaded.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
    boolean m_5776_();
}
