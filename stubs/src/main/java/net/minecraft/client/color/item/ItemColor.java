// Stand-in for Minecraft 1.20.1 (not the game's code): an item stack's tint for one tint index.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ItemColor {
    int getColor(ItemStack stack, int tintIndex);
}
