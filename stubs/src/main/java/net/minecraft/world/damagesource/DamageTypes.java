// Stand-in for Minecraft 1.20.1 (not the game's code): keys of the vanilla damage types the mod and stand-in use.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("minecraft", "damage_type"));

    ResourceKey<DamageType> f_268565_ = key("explosion");

    ResourceKey<DamageType> f_268464_ = key("player_explosion");

    private static ResourceKey<DamageType> key(String path) {
        return ResourceKey.m_135785_(REGISTRY, new ResourceLocation("minecraft", path));
    }
}
