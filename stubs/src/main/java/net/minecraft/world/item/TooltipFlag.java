// Stand-in for Minecraft 1.20.1 (not the game's code): whether tooltips show advanced details.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag f_256752_ = () -> false;

    TooltipFlag f_256730_ = () -> true;

    boolean m_7050_();

    default boolean m_257552_() {
        return false;
    }
}
