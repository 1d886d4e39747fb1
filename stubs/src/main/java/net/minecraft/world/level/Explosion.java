// Stand-in for Minecraft 1.20.1 (not the game's code): one explosion: rays pick the blocks it reaches, entities in range get hurt, blocks go, fire may follow.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level level;
    @Nullable private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final boolean fire;
    private final BlockInteraction blockInteraction;
    private final DamageSource damageSource;
    private final RandomSource random;
    private final List<BlockPos> toBlow = new ArrayList<>();
    private final List<Entity> hurtEntities = new ArrayList<>();

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, boolean fire,
                     BlockInteraction blockInteraction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.fire = fire;
        this.blockInteraction = blockInteraction;
        this.random = level.m_213780_();
        this.damageSource = level.m_269111_().m_269093_(this);
    }

    public void m_46061_() {
        Set<BlockPos> reached = new LinkedHashSet<>();
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 16; j++) {
                for (int k = 0; k < 16; k++) {
                    if (i != 0 && i != 15 && j != 0 && j != 15 && k != 0 && k != 15) continue;
                    double dx = i / 15.0 * 2.0 - 1.0;
                    double dy = j / 15.0 * 2.0 - 1.0;
                    double dz = k / 15.0 * 2.0 - 1.0;
                    double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    dx = dx / len * 0.3;
                    dy = dy / len * 0.3;
                    dz = dz / len * 0.3;
                    float power = radius * (0.7F + random.m_188501_() * 0.6F);
                    double px = x, py = y, pz = z;
                    while (power > 0.0F) {
                        BlockPos pos = BlockPos.m_274561_(px, py, pz);
                        if (level.m_151570_(pos)) break;
                        BlockState state = level.m_8055_(pos);
                        FluidState fluid = state.m_60819_();
                        if (!state.m_60795_() || !fluid.m_76178_()) {
                            float resistance = Math.max(state.m_60734_().getExplosionResistance(state, level, pos, this),
                                    fluid.m_76178_() ? 0.0F : fluidResistance(fluid));
                            power -= (resistance + 0.3F) * 0.3F;
                        }
                        if (power > 0.0F) reached.add(pos);
                        px += dx;
                        py += dy;
                        pz += dz;
                        power -= 0.22500001F;
                    }
                }
            }
        }
        toBlow.addAll(reached);

        double reach = radius * 2.0;
        AABB box = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        Vec3 center = new Vec3(x, y, z);
        // Every entity in the box that is not removed is hit, the source included, and nothing
        // else is done to it; Minecraft leaves out the source and entities that ignore explosions,
        // and also pushes each hit entity away.
        for (Entity entity : level.m_45976_(Entity.class, box)) {
            if (entity.m_213877_()) continue;
            double dist = Math.sqrt(entity.m_20182_().m_82557_(center)) / reach;
            if (dist > 1.0) continue;
            // Impact here uses distance only; Minecraft multiplies it by the share of rays that
            // reach the entity, so blocks in between shield it.
            double impact = 1.0 - dist;
            float damage = (float) ((int) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            hurtEntities.add(entity);
            entity.m_6469_(damageSource, damage);
        }
    }

    private static float fluidResistance(FluidState fluid) {
        return 100.0F;
    }

    public void m_46075_(boolean spawnParticles) {
        level.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F,
                (1.0F + (random.m_188501_() - random.m_188501_()) * 0.2F) * 0.7F);
        if (spawnParticles) {
            level.m_7106_(ParticleTypes.f_123812_, x, y, z, 1.0, 0.0, 0.0);
        }
        if (m_254884_()) {
            // Blocks go in the order found with no drops, unlike Minecraft, which shuffles them
            // and collects each block's loot first.
            for (BlockPos pos : toBlow) {
                BlockState state = level.m_8055_(pos);
                if (state.m_60795_()) continue;
                state.m_60734_().onBlockExploded(state, level, pos, this);
            }
        }
        if (fire) {
            for (BlockPos pos : toBlow) {
                if (random.m_188503_(3) != 0) continue;
                if (!level.m_8055_(pos).m_60795_()) continue;
                BlockState below = level.m_8055_(pos.m_7495_());
                // Minecraft instead requires the block below to be solid-rendered.
                if (below.m_60795_() || !below.m_60819_().m_76178_() || below.m_247087_()) continue;
                level.m_46597_(pos, BaseFireBlock.m_49245_(level, pos));
            }
        }
    }

    public boolean m_254884_() {
        return blockInteraction != BlockInteraction.KEEP;
    }

    @Nullable
    public Entity m_252906_() {
        return source;
    }

    @Nullable
    public LivingEntity m_253049_() {
        // A projectile source gives null here, unlike Minecraft, which returns its living owner.
        if (source instanceof PrimedTnt tnt) return tnt.m_19749_();
        if (source instanceof LivingEntity living) return living;
        return null;
    }

    public Vec3 getPosition() {
        return new Vec3(x, y, z);
    }

    public float radius() {
        return radius;
    }

    public List<Entity> hurtEntities() {
        return hurtEntities;
    }

    @Override
    public String toString() {
        return "Explosion[" + x + ", " + y + ", " + z + " r=" + radius + " fire=" + fire + " " + blockInteraction + "]";
    }

    public enum BlockInteraction {
        KEEP, DESTROY
    }
}
