// Stand-in for Minecraft 1.20.1 (not the game's code): the level's factory of common damage sources.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;

public class DamageSources {
    public DamageSource m_269093_(@Nullable Explosion explosion) {
        return explosion != null
                ? m_269036_(explosion.m_252906_(), explosion.m_253049_())
                : m_269036_(null, null);
    }

    public DamageSource m_269036_(@Nullable Entity direct, @Nullable Entity causer) {
        // The choice here depends on the causer being a Player. The game picks player_explosion
        // whenever both entities are non-null.
        boolean byPlayer = causer instanceof net.minecraft.world.entity.player.Player;
        return new DamageSource(byPlayer ? DamageTypes.f_268464_ : DamageTypes.f_268565_, direct, causer);
    }
}
