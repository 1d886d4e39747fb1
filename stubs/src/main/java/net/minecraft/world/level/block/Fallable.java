// Stand-in for Minecraft 1.20.1 (not the game's code): marks a block that can fall as an entity.
package net.minecraft.world.level.block;

public interface Fallable {
}
