// Stand-in for Minecraft 1.20.1 (not the game's code): the default dispense: one item flies out of the front.
package net.minecraft.core.dispenser;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DefaultDispenseItemBehavior implements DispenseItemBehavior {
    @Override
    public final ItemStack m_6115_(BlockSource source, ItemStack stack) {
        ItemStack result = m_7498_(source, stack);
        // Minecraft also shows the dispense smoke after the sound; this stub doesn't.
        m_6823_(source);
        return result;
    }

    protected ItemStack m_7498_(BlockSource source, ItemStack stack) {
        Direction facing = source.facing();
        ItemStack one = stack.m_41620_(1);
        m_123378_(source.m_7727_(), one, facing, source);
        return stack;
    }

    public static void m_123378_(Level level, ItemStack stack, Direction facing, BlockSource source) {
        double x = source.m_7096_() + 0.7D * facing.m_122429_();
        double y = source.m_7098_() + 0.7D * facing.m_122430_() - (facing.m_122434_().m_122479_() ? 0.15625D : 0.125D);
        double z = source.m_7094_() + 0.7D * facing.m_122431_();
        // Speed is fixed at 0.2 here; Minecraft randomises it.
        ItemEntity entity = new ItemEntity(level, x, y, z, stack, facing.m_122429_() * 0.2D, 0.2D, facing.m_122431_() * 0.2D);
        level.m_7967_(entity);
    }

    protected void m_6823_(BlockSource source) {
        source.m_7727_().m_46796_(1000, source.m_7961_(), 0);
    }
}
