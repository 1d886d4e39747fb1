// Stand-in for Minecraft 1.20.1 (not the game's code): builds a menu for a player and names it.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jetbrains.annotations.Nullable;

public interface MenuProvider {
    @Nullable
    AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player);

    Component m_5446_();
}
