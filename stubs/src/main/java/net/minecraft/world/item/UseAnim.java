// Stand-in for Minecraft 1.20.1 (not the game's code): how an item in use is animated.
package net.minecraft.world.item;

public enum UseAnim {
    NONE, EAT, BLOCK, BOW
}
