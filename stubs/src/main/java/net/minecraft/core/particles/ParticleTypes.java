// Stand-in for Minecraft 1.20.1 (not the game's code): the vanilla particle types the mod names.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(new ResourceLocation("minecraft", "smoke"));

    public static final ParticleType<BlockParticleOption> f_123814_ = new ParticleType<>(new ResourceLocation("minecraft", "falling_dust"));

    public static final SimpleParticleType f_123812_ = new SimpleParticleType(new ResourceLocation("minecraft", "explosion"));
}
