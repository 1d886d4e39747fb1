// Stand-in for Minecraft 1.20.1 (not the game's code): an in-memory level: block states and block entities by position, entities, scheduled ticks, explosions, ray casts, and records of sounds, particles and events.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;

    public RandomSource f_46441_ = RandomSource.m_216327_();

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final PriorityQueue<ScheduledTick> scheduledTicks = new PriorityQueue<>();
    private long tickSequence;
    private long gameTime;
    private final GameRules gameRules = new GameRules();
    private final DamageSources damageSources = new DamageSources();

    private final List<PlayedSound> playedSounds = new ArrayList<>();
    private final List<Object> particles = new ArrayList<>();
    private final List<GameEvent> gameEvents = new ArrayList<>();
    private final List<LevelEvent> levelEvents = new ArrayList<>();
    private final List<Explosion> explosions = new ArrayList<>();

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public record PlayedSound(SoundEvent sound, double x, double y, double z, float volume, float pitch) {
    }

    public record SpawnedParticle(ParticleOptions options, double x, double y, double z, int count) {
    }

    public record LevelEvent(int type, BlockPos pos, int data) {
    }

    public List<PlayedSound> playedSounds() {
        return playedSounds;
    }

    public List<Object> particles() {
        return particles;
    }

    public List<Explosion> explosions() {
        return explosions;
    }

    public List<Entity> entities() {
        return entities;
    }

    public int getLightEmission(BlockPos pos) {
        BlockState state = m_8055_(pos);
        return state.m_60734_().getLightEmission(state, this, pos);
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    @Override
    public long m_46467_() {
        return gameTime;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    /**
     * Every in-height position counts as loaded; vanilla also needs the chunk to be loaded.
     */
    public boolean m_46749_(BlockPos pos) {
        return !m_151570_(pos);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        // Unset positions read as plain air, and so do positions outside the build height, where
        // vanilla gives void air.
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_151570_(pos)) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        boolean sameBlock = old.m_60734_() == state.m_60734_();

        if (!f_46443_) {
            old.m_60734_().m_6810_(old, this, pos, state, false);
        }
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);

        BlockEntity existing = blockEntities.get(pos);
        if (existing != null && (!sameBlock || !(state.m_60734_() instanceof EntityBlock))) {
            m_46747_(pos);
            existing = null;
        }
        if (!f_46443_) {
            state.m_60734_().m_6807_(state, this, pos, old, false);
        }
        if (m_8055_(pos) == state && state.m_60734_() instanceof EntityBlock entityBlock) {
            existing = blockEntities.get(pos);
            if (existing == null) {
                BlockEntity created = entityBlock.m_142194_(pos, state);
                if (created != null) m_151523_(created);
            } else {
                existing.m_155250_(state);
            }
        }

        if (!f_46443_ && (flags & 1) != 0) {
            m_46672_(pos, old.m_60734_());
        }
        if ((flags & 2) != 0 && (flags & 16) == 0 && !f_46443_) {
            updateNeighbourShapes(pos, m_8055_(pos), flags);
        }
        if ((flags & 2) != 0) {
            afterClientRelevantChange(pos, state, flags);
        }
        return true;
    }

    protected void afterClientRelevantChange(BlockPos pos, BlockState state, int flags) {
    }

    private void updateNeighbourShapes(BlockPos pos, BlockState state, int flags) {
        for (Direction dir : Direction.values()) {
            BlockPos neighbourPos = pos.m_121945_(dir);
            BlockState neighbour = m_8055_(neighbourPos);
            if (neighbour.m_60795_() && neighbour.m_60734_() == Blocks.f_50016_) continue;
            BlockState updated = neighbour.m_60734_().m_7417_(neighbour, dir.m_122424_(), state, this, neighbourPos, pos);
            if (updated != null && updated != neighbour) {
                // Reshaped neighbours are written with bit 16 set, so their own neighbours are not
                // reshaped; vanilla clears bits 1 and 32, keeps passing shape updates on until a
                // depth limit runs out, and also does an indirect-neighbour pass.
                m_7731_(neighbourPos, updated, (flags & ~1) | 16 | 2);
            }
        }
    }

    public void m_46672_(BlockPos pos, Block block) {
        if (f_46443_) return;
        // Neighbours are told in Direction.values() order (down, up, north, south, west, east);
        // vanilla notifies west, east, down, up, north, south.
        for (Direction dir : Direction.values()) {
            BlockPos neighbourPos = pos.m_121945_(dir);
            BlockState neighbour = m_8055_(neighbourPos);
            neighbour.m_60734_().m_6861_(neighbour, this, neighbourPos, block, pos, false);
        }
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, m_6425_(pos).m_76188_(), 3 | (isMoving ? 64 : 0));
    }

    @Override
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        // Event 2001 carries 0 as its data here; vanilla passes the broken state's id.
        m_46796_(2001, pos, 0);
        if (dropBlock && !f_46443_) {
            // The only drop is one item of the block itself, placed at the block centre; vanilla
            // rolls the block's loot table.
            ItemStack drop = new ItemStack(state.m_60734_());
            if (!drop.m_41619_()) {
                ItemEntity item = new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop);
                m_7967_(item);
            }
        }
        boolean changed = m_7731_(pos, m_6425_(pos).m_76188_(), 3);
        if (changed) m_142346_(null, GameEvent.f_157794_, pos);
        return changed;
    }

    public void m_151523_(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.m_58899_().m_7949_();
        BlockEntity old = blockEntities.get(pos);
        if (old != null && old != blockEntity) m_46747_(pos);
        blockEntity.m_142339_(this);
        blockEntities.put(pos, blockEntity);
        blockEntity.onLoad();
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) {
            be.m_7651_();
            be.invalidateCaps();
        }
    }

    public int m_277185_(BlockPos pos, Direction direction) {
        BlockState state = m_8055_(pos);
        // Only the block's own signal is asked; vanilla also takes the direct signal into a block
        // that conducts redstone.
        return state.m_60734_().m_6378_(state, this, pos, direction);
    }

    public boolean m_276867_(BlockPos pos) {
        return m_277086_(pos) > 0;
    }

    public int m_277086_(BlockPos pos) {
        int best = 0;
        for (Direction dir : Direction.values()) {
            best = Math.max(best, m_277185_(pos.m_121945_(dir), dir));
            if (best >= 15) break;
        }
        return best;
    }

    private record ScheduledTick(BlockPos pos, Block block, long due, long sequence) implements Comparable<ScheduledTick> {
        @Override
        public int compareTo(ScheduledTick o) {
            int c = Long.compare(due, o.due);
            return c != 0 ? c : Long.compare(sequence, o.sequence);
        }
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        if (f_46443_) return;
        BlockPos key = pos.m_7949_();
        for (ScheduledTick t : scheduledTicks) {
            if (t.pos.equals(key) && t.block == block) return;
        }
        // Ticks have no priority, so ticks due on the same game time run in the order they were
        // scheduled.
        scheduledTicks.add(new ScheduledTick(key, block, gameTime + Math.max(delay, 0), tickSequence++));
    }

    public void standInTick() {
        if (!f_46443_) runScheduledTicks();
        tickBlockEntities();
        tickEntities();
        gameTime++;
    }

    private void runScheduledTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        while (!scheduledTicks.isEmpty() && scheduledTicks.peek().due <= gameTime) {
            due.add(scheduledTicks.poll());
        }
        for (ScheduledTick t : due) {
            BlockState state = m_8055_(t.pos);
            if (state.m_60734_() == t.block) {
                t.block.m_213897_(state, (net.minecraft.server.level.ServerLevel) this, t.pos, f_46441_);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntities() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.m_58901_()) continue;
            BlockPos pos = be.m_58899_();
            if (blockEntities.get(pos) != be) continue;
            BlockState state = m_8055_(pos);
            if (!(state.m_60734_() instanceof EntityBlock entityBlock)) continue;
            BlockEntityTicker ticker = entityBlock.m_142354_(this, state, be.m_58903_());
            if (ticker != null) ticker.m_155252_(this, pos, state, be);
        }
    }

    private void tickEntities() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity.m_213877_()) continue;
            entity.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }

    public void standInCheckInsideBlocks(Entity entity) {
        AABB box = entity.m_20191_().m_82406_(1.0E-7);
        BlockPos min = BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_);
        BlockPos max = BlockPos.m_274561_(box.f_82291_, box.f_82292_, box.f_82293_);
        for (BlockPos pos : BlockPos.m_121940_(min, max)) {
            BlockState state = m_8055_(pos);
            if (state.m_60795_()) continue;
            state.m_60734_().m_7892_(state, this, pos, entity);
            if (entity.m_213877_()) return;
        }
    }

    public boolean m_7967_(Entity entity) {
        if (entity == null || entity.m_213877_() || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        return m_6443_(type, area, e -> true);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (e.m_213877_() || !type.isInstance(e)) continue;
            T t = type.cast(e);
            if (e.m_20191_().m_82381_(area) && filter.test(t)) out.add(t);
        }
        return out;
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }

    public Explosion m_255391_(@Nullable Entity source, double x, double y, double z, float radius, boolean fire,
                               ExplosionInteraction interaction) {
        Explosion.BlockInteraction blocks = switch (interaction) {
            case NONE -> Explosion.BlockInteraction.KEEP;
            case BLOCK, TNT -> Explosion.BlockInteraction.DESTROY;
            case MOB -> gameRules.m_46207_(GameRules.f_46132_) ? Explosion.BlockInteraction.DESTROY : Explosion.BlockInteraction.KEEP;
        };
        // No vanilla game rule keeps blocks for every kind of explosion.
        if (!gameRules.m_46207_(GameRules.EXPLOSIONS_BREAK_BLOCKS)) blocks = Explosion.BlockInteraction.KEEP;
        Explosion explosion = new Explosion(this, source, x, y, z, radius, fire, blocks);
        explosions.add(explosion);
        // On the client side the explosion is only finalized, not computed; vanilla Level.explode
        // runs both steps on either side, after a Forge start event that can cancel it.
        if (!f_46443_) {
            explosion.m_46061_();
            m_142346_(source, GameEvent.f_157812_, BlockPos.m_274561_(x, y, z));
        }
        explosion.m_46075_(true);
        return explosion;
    }

    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.m_45702_();
        Vec3 to = ctx.m_45693_();
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        if (dx == 0 && dy == 0 && dz == 0) {
            return BlockHitResult.m_82426_(to, Direction.m_122372_(dx, dy, dz), BlockPos.m_274446_(to));
        }
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dx);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dy);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dz);
        double tMaxX = stepX == 0 ? Double.MAX_VALUE : tDeltaX * (stepX > 0 ? (x + 1 - from.f_82479_) : (from.f_82479_ - x));
        double tMaxY = stepY == 0 ? Double.MAX_VALUE : tDeltaY * (stepY > 0 ? (y + 1 - from.f_82480_) : (from.f_82480_ - y));
        double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : tDeltaZ * (stepZ > 0 ? (z + 1 - from.f_82481_) : (from.f_82481_ - z));
        for (int guard = 0; guard < 100000; guard++) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockHitResult hit = clipCell(ctx, pos, from, to);
            if (hit != null) return hit;
            double next = Math.min(tMaxX, Math.min(tMaxY, tMaxZ));
            if (next > 1.0) break;
            if (tMaxX == next) {
                x += stepX;
                tMaxX += tDeltaX;
            } else if (tMaxY == next) {
                y += stepY;
                tMaxY += tDeltaY;
            } else {
                z += stepZ;
                tMaxZ += tDeltaZ;
            }
        }
        return BlockHitResult.m_82426_(to, Direction.m_122372_(-dx, -dy, -dz), BlockPos.m_274446_(to));
    }

    @Nullable
    private BlockHitResult clipCell(ClipContext ctx, BlockPos pos, Vec3 from, Vec3 to) {
        BlockState state = m_8055_(pos);
        AABB.Hit best = null;
        if (!state.m_60795_()) {
            // Every mode other than COLLIDER uses the outline shape; vanilla uses the visual shape
            // for VISUAL.
            VoxelShape shape = ctx.blockMode() == ClipContext.Block.COLLIDER
                    ? state.m_60734_().m_5939_(state, this, pos, CollisionContext.m_82749_())
                    : state.m_60734_().m_5940_(state, this, pos, CollisionContext.m_82749_());
            for (AABB box : shape.m_83299_()) {
                AABB.Hit hit = box.m_82338_(pos).clipWithFace(from, to);
                if (hit != null && (best == null || hit.t() < best.t())) best = hit;
            }
        }
        FluidState fluid = state.m_60819_();
        boolean fluidCounts = switch (ctx.fluidMode()) {
            case NONE -> false;
            case SOURCE_ONLY -> fluid.m_76170_();
            // WATER counts any fluid here; vanilla counts only fluids tagged as water.
            case ANY, WATER -> !fluid.m_76178_();
        };
        if (fluidCounts) {
            // A counted fluid is hit as a full cube; vanilla uses the fluid's own shape, which
            // follows its height.
            AABB.Hit hit = new AABB(pos).clipWithFace(from, to);
            if (hit != null && (best == null || hit.t() < best.t())) best = hit;
        }
        if (best == null) return null;
        return new BlockHitResult(best.point(), best.face(), pos, false);
    }

    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(sound, x, y, z, volume, pitch));
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        if (f_46443_) playedSounds.add(new PlayedSound(sound, x, y, z, volume, pitch));
    }

    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new SpawnedParticle(options, x, y, z, 1));
    }

    protected void recordParticles(ParticleOptions options, double x, double y, double z, int count) {
        particles.add(new SpawnedParticle(options, x, y, z, count));
    }

    @Override
    public void m_142346_(@Nullable Entity entity, GameEvent event, BlockPos pos) {
        // Only the event is kept; the entity and position are dropped and no listener hears it.
        gameEvents.add(event);
    }

    @Override
    public void m_5898_(@Nullable Player player, int type, BlockPos pos, int data) {
        levelEvents.add(new LevelEvent(type, pos.m_7949_(), data));
    }
}
