// Stand-in for Minecraft 1.20.1 (not the game's code): a kind of damage (its message id and exhaustion).
package net.minecraft.world.damagesource;

public record DamageType(String f_268677_, float f_268521_) {
}
