// Stand-in for Minecraft 1.20.1 (not the game's code): what a dispenser does with a stack of some item.
package net.minecraft.core.dispenser;

import net.minecraft.world.item.ItemStack;

public interface DispenseItemBehavior {
    DispenseItemBehavior f_123393_ = (source, stack) -> stack;

    ItemStack m_6115_(BlockSource source, ItemStack stack);
}
