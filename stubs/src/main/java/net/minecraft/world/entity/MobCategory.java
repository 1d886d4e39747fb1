// Stand-in for Minecraft 1.20.1 (not the game's code): the spawning category of an entity type.
package net.minecraft.world.entity;

public enum MobCategory {
    CREATURE, MISC
}
