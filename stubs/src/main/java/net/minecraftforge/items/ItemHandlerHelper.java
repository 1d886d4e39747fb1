// Stand-in for Forge 47 (not Forge's code): small item-handler helpers.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_() || !ItemStack.m_150942_(a, b)) return false;
        return a.m_41753_();
    }
}
