// Stand-in for Minecraft 1.20.1 (not the game's code): marker type for registry keys (ResourceKey<Registry<T>>).
package net.minecraft.core;

public interface Registry<T> {
}
