// Stand-in for Minecraft 1.20.1 (not the game's code): the vanilla block tags the mod names; members come from data/minecraft/tags/blocks/*.json.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13076_ = create("fire");

    public static final TagKey<Block> f_13087_ = create("campfires");

    public static final TagKey<Block> f_144265_ = create("candles");

    public static final TagKey<Block> f_144268_ = create("candle_cakes");

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(Registries.f_256747_, ResourceLocation.withDefaultNamespace(name));
    }
}
