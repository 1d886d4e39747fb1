// Stand-in for Minecraft 1.20.1 (not the game's code): drops a container's contents into the level.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        m_18998_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), container);
    }

    public static void m_18998_(Level level, double x, double y, double z, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            m_18992_(level, x, y, z, container.m_8020_(i));
        }
    }

    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        if (stack.m_41619_()) return;
        // One still item entity at the block centre takes the whole stack. The game throws it out
        // in random chunks with random motion.
        ItemEntity entity = new ItemEntity(level, x + 0.5D, y + 0.5D, z + 0.5D, stack.m_41777_());
        level.m_7967_(entity);
        stack.m_41764_(0);
    }
}
