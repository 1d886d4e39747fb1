/*
 * Runs a landmine on the server side. Each tick, `tick` counts down a grace period and then sets
 * the ACTIVE block state. While active and not primed, it blinks and scans a box around the block
 * for living entities or redstone power. A hit calls `trigger`, which sets PRIMED; after the
 * configured delay, `detonate` removes the block and hands off to `explode`. Every mine shares one
 * static set of positions and one tick marker, which cap explosions per game tick. When block
 * destruction is off, `explode` primes nearby active mines.
 */
package net.velsalix.appliances.block.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.block.ModLandmineBlock;
import net.velsalix.appliances.registry.ModBlockEntityTypes;
import net.velsalix.appliances.registry.ModProperties;
import net.velsalix.appliances.registry.ModSounds;

import org.jetbrains.annotations.NotNull;

public class ModLandmineBlockEntity extends BlockEntity {

    /**
     * NBT keys; the two IS_ keys hold block state properties, not fields of this class.
     */
    private static final String TICKS_SINCE_PLACED_TAG = "TicksSincePlaced";
    private static final String TICKS_SINCE_BLINK_TAG = "TicksSinceBlink";
    private static final String IS_ACTIVE_TAG = "IsActive";
    private static final String IS_PRIMED_TAG = "IsPrimed";

    private static final double boundingRadius = 4D;

    private int ticksSincePlaced = 0;
    private int ticksSinceBlink = 0;

    /**
     * Counts ticks spent primed; it is not written to NBT, so a reloaded primed mine starts its
     * delay again from zero.
     */
    private int detonationTicks = 0;
    // Anti-spam: prevent sound from playing on every tick while the mine is primed.
    private boolean primedSoundPlayed = false;

    /**
     * Rebuilt on every active, unprimed tick and only read within that same tick.
     */
    private AABB scanArea;

    // Per-tick explosion limiter.
    private static final Set<BlockPos> explodedThisTick = new HashSet<>();
    /**
     * Starts at -1 so the first explosion always counts as a new tick, because currentTick gives
     * zero or more for a non-negative game time.
     */
    private static int lastExplodedTick = -1;

    public ModLandmineBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntityTypes.LANDMINE.get(), pPos, pBlockState);
    }

    /**
     * Saves both counters and copies ACTIVE and PRIMED out of the current block state.
     */
    @Override
    protected void m_183515_(@NotNull CompoundTag pTag) {
        super.m_183515_(pTag);
        pTag.m_128405_(TICKS_SINCE_PLACED_TAG, this.ticksSincePlaced);
        pTag.m_128405_(TICKS_SINCE_BLINK_TAG, this.ticksSinceBlink);
        pTag.m_128379_(IS_ACTIVE_TAG, this.m_58900_().m_61143_(ModProperties.ACTIVE));
        pTag.m_128379_(IS_PRIMED_TAG, this.m_58900_().m_61143_(ModProperties.PRIMED));
    }

    @Override
    public void m_142466_(@NotNull CompoundTag pTag) {
        super.m_142466_(pTag);
        this.ticksSincePlaced = pTag.m_128451_(TICKS_SINCE_PLACED_TAG);
        this.ticksSinceBlink = pTag.m_128451_(TICKS_SINCE_BLINK_TAG);

        // With no level yet, only the counters are restored; otherwise the saved flags are written
        // back into the block state with update flag 3, and the block entity is marked changed.
        if (this.f_58857_ != null) {
            BlockState newState = this.m_58900_()
                    .m_61124_(ModProperties.ACTIVE, pTag.m_128471_(IS_ACTIVE_TAG))
                    .m_61124_(ModProperties.PRIMED, pTag.m_128471_(IS_PRIMED_TAG));
            this.f_58857_.m_7731_(this.f_58858_, newState, 3);
            this.m_6596_();
        }
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ModLandmineBlockEntity blockEntity) {
        // All timing, scanning and detonation run only on the server.
        if (level.m_5776_()) return;

        if (blockEntity.ticksSincePlaced == 0 && blockEntity.ticksSinceBlink == 0 && ConfigCommon.CACHE.DEVICES.LANDMINE.BLINK_INTERVAL > 0) {
            // Randomize the blink timer on placement so nearby mines do not blink in sync.
            blockEntity.ticksSinceBlink = level.m_213780_().m_188503_(ConfigCommon.CACHE.DEVICES.LANDMINE.BLINK_INTERVAL);
        }

        // Once the counter reaches GRACE_PERIOD, the mine arms on the next non-active tick. The
        // `state` argument still reads inactive, so blinking and scanning begin one tick later.
        if (blockEntity.ticksSincePlaced < ConfigCommon.CACHE.DEVICES.LANDMINE.GRACE_PERIOD) {
            blockEntity.ticksSincePlaced++;
        } else if (!state.m_61143_(ModProperties.ACTIVE)) {
            level.m_7731_(pos, state.m_61124_(ModProperties.ACTIVE, true), 3);
            level.m_5594_(null, pos, ModSounds.LANDMINE_CLANK.get(), SoundSource.BLOCKS, 0.5F, 1.0F + level.m_213780_().m_188501_() * 0.3F);
        }

        if (!state.m_61143_(ModProperties.ACTIVE)) return;

        if (state.m_61143_(ModProperties.PRIMED)) {
            if (!state.m_61143_(BlockStateProperties.f_61443_)) {
                level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61443_, true), 3);
            }

            // With a delay of 3, the first three primed ticks raise the counter 0→1→2→3, and the
            // fourth primed tick detonates.
            if (blockEntity.detonationTicks >= ConfigCommon.CACHE.DEVICES.LANDMINE.DETONATION_DELAY) {
                blockEntity.primedSoundPlayed = false;
                // If detonate stops at the per-tick limit, the block stays primed and the counter
                // stays at the delay, so the next tick tries again.
                ModLandmineBlockEntity.detonate(pos, (ServerLevel) level, null);
            } else {
                blockEntity.detonationTicks++;

                // Play the primed warning sound once when the mine enters the primed state.
                if (!blockEntity.primedSoundPlayed) {
                    level.m_5594_(null, pos, ModSounds.LANDMINE_RELEASE.get(), SoundSource.BLOCKS, 0.6F, 1.0F + level.m_213780_().m_188501_() * 0.3F);
                    blockEntity.primedSoundPlayed = true;
                }
            }
        } else {
            // Redstone power primes the mine and skips blinking and scanning for this tick.
            if (ConfigCommon.CACHE.DEVICES.LANDMINE.REDSTONE_TRIGGER_ENABLED && level.m_276867_(pos)) {
                blockEntity.trigger(null);
                return;
            }

            if (ConfigCommon.CACHE.DEVICES.LANDMINE.BLINK_INTERVAL > 0) {
                if (blockEntity.ticksSinceBlink >= ConfigCommon.CACHE.DEVICES.LANDMINE.BLINK_INTERVAL) {
                    if (ConfigCommon.CACHE.DEVICES.LANDMINE.WARNING_SOUND_ENABLED) {
                        level.m_5594_(null, pos, ModSounds.LANDMINE_BEEP.get(), SoundSource.BLOCKS, 0.35F, 1.0F + level.m_213780_().m_188501_() * 0.35F);
                    }

                    // Cycles the blink property and restarts the counter, which the next line
                    // raises to 1.
                    level.m_7731_(pos, state.m_61122_(BlockStateProperties.f_61443_), 3);
                    blockEntity.ticksSinceBlink = 0;
                }
                blockEntity.ticksSinceBlink++;
            }

            blockEntity.scanArea = new AABB(pos)
                    .m_82406_(0.75D)
                    .m_82386_(0.0D, -0.5D, 0.0D)
                    .m_82400_(Math.min(ConfigCommon.CACHE.DEVICES.LANDMINE.ADDITIONAL_PROXIMITY_RADIUS, 32.0D)); // Cap the proximity radius.

            // The scan only looks for living entities; the first one in the list is passed to
            // trigger.
            List<LivingEntity> entities = level.m_45976_(LivingEntity.class, blockEntity.scanArea);

            if (!entities.isEmpty()) {
                blockEntity.trigger(entities.get(0));
            }
        }
    }

    /**
     * Primes the mine and plays its trigger sounds. It does nothing on the client or when the mine
     * is already primed, so repeated triggers never restart the delay.
     */
    public void trigger(@Nullable Entity triggerEntity) {
        if (this.f_58857_ == null || this.f_58857_.f_46443_) return;

        BlockState currentState = this.m_58900_();

        // Only play the initial trigger sounds if the mine is not primed yet.
        if (!currentState.m_61143_(ModProperties.PRIMED)) {
            this.f_58857_.m_5594_(null, this.f_58858_, ModSounds.LANDMINE_TRIGGER.get(), SoundSource.BLOCKS, 0.4F, 1.0F + this.f_58857_.m_213780_().m_188501_() * 0.3F);
            this.f_58857_.m_5594_(null, this.f_58858_, SoundEvents.f_12512_, SoundSource.BLOCKS, 1.0F, 1.0F);

            // Clearing the counter here makes the delay run from the moment the mine is primed.
            this.f_58857_.m_7731_(this.f_58858_, currentState.m_61124_(ModProperties.PRIMED, true), 3);
            this.detonationTicks = 0;
        }
    }

    /**
     * Checks that the position is loaded and still holds a landmine. A mine removed since it was
     * primed does not explode.
     */
    private static void detonate(BlockPos pos, ServerLevel serverLevel, @Nullable Entity triggerEntity) {
        if (pos == null || serverLevel == null || !serverLevel.m_46749_(pos)) return;

        // We must check the state here to ensure the mine has not already been removed.
        BlockState state = serverLevel.m_8055_(pos);
        if (!(state.m_60734_() instanceof ModLandmineBlock)) return;

        // A mine over this tick's explosion limit stays primed and goes off on a later tick.
        int explodedSoFar = lastExplodedTick == currentTick(serverLevel) ? explodedThisTick.size() : 0;
        // detonate only reads the limiter; explode clears the set when a new tick begins.
        if (explodedSoFar >= ConfigCommon.CACHE.DEVICES.LANDMINE.MAX_EXPLOSIONS_PER_TICK) return;

        // Remove the block without dropping it and let the explosion produce effects.
        serverLevel.m_7471_(pos, false);
        // The block is already gone before the blast, so the cascade scan below cannot find this
        // mine again.
        explode(pos, serverLevel, triggerEntity);
    }

    /**
     * Handles the central explosion logic, including per-tick limits and the optional detonation cascade.
     */
    public static void explode(BlockPos pos, ServerLevel serverLevel, @Nullable Entity triggerEntity) {
        if (pos == null || serverLevel == null || !serverLevel.m_46749_(pos)) return;

        // Reset the explosion set on a new tick without allocating memory.
        int currentTick = currentTick(serverLevel);
        // Compared by game time, so the set empties on the first explosion of each new tick.
        if (currentTick != lastExplodedTick) {
            explodedThisTick.clear();
            lastExplodedTick = currentTick;
        }

        // Return early if the explosion limit for this tick has been reached.
        if (explodedThisTick.size() >= ConfigCommon.CACHE.DEVICES.LANDMINE.MAX_EXPLOSIONS_PER_TICK) {
            return;
        }

        // The set keeps positions past this call, and positions from the cascade loop can be
        // reused objects, so an immutable copy is stored.
        BlockPos immutablePos = pos.m_7949_();
        if (!explodedThisTick.add(immutablePos)) {
            return; // This mine has already exploded this tick.
        }

        // Whether the explosion breaks blocks is controlled by the config.
        Level.ExplosionInteraction interaction = ConfigCommon.CACHE.DEVICES.LANDMINE.DESTROY_BLOCKS_ENABLED
                ? Level.ExplosionInteraction.TNT
                : Level.ExplosionInteraction.NONE;

        // The radius is capped at 32 however large the configured value is.
        float explosionRadius = Math.min(ConfigCommon.CACHE.DEVICES.LANDMINE.EXPLOSION_RADIUS, 32.0f);

        // The blast is centred on the middle of the block.
        serverLevel.m_255391_(
                triggerEntity,
                pos.m_123341_() + 0.5D,
                pos.m_123342_() + 0.5D,
                pos.m_123343_() + 0.5D,
                explosionRadius,
                ConfigCommon.CACHE.DEVICES.LANDMINE.PRODUCE_FIRE_ENABLED,
                interaction
        );

        // Trigger the cascade only when block destruction is disabled.
        if (!ConfigCommon.CACHE.DEVICES.LANDMINE.DESTROY_BLOCKS_ENABLED) {
            // For a mine at (10, 64, 10) with radius 4, the box is 6..15 on x and z and 60..69 on
            // y. The loop then visits every block position in that range, the ends included.
            AABB explosionArea = new AABB(pos).m_82400_(explosionRadius);

            for (BlockPos nearbyPos : BlockPos.m_121976_(
                    (int) explosionArea.f_82288_, (int) explosionArea.f_82289_, (int) explosionArea.f_82290_,
                    (int) explosionArea.f_82291_, (int) explosionArea.f_82292_, (int) explosionArea.f_82293_)) {

                // Unloaded positions are skipped so the scan does not read block states there.
                if (!serverLevel.m_46749_(nearbyPos)) continue;

                BlockState nearbyState = serverLevel.m_8055_(nearbyPos);
                // Mines still in their grace period are not ACTIVE, so they do not join the
                // cascade.
                if (nearbyState.m_60734_() instanceof ModLandmineBlock && nearbyState.m_61143_(ModProperties.ACTIVE)) {
                    BlockEntity be = serverLevel.m_7702_(nearbyPos);
                    if (be instanceof ModLandmineBlockEntity nearbyMine) {
                        if (!nearbyState.m_61143_(ModProperties.PRIMED)) {
                            // Chained mines are only primed here. Each one explodes after its own
                            // delay, which spreads a cascade over later ticks.
                            nearbyMine.trigger(triggerEntity);
                        }
                    }
                }
            }
        }
    }

    /**
     * The game time as the tick marker of the explosion limiter, kept in int range.
     */
    private static int currentTick(ServerLevel serverLevel) {
        // Game time is a long, so it is reduced modulo Integer.MAX_VALUE; a time of 2147483650
        // gives 3.
        return (int)(serverLevel.m_46467_() % Integer.MAX_VALUE);
    }

    /**
     * Skips the grace period so the landmine becomes active right away.
     */
    public void setInstantTrigger() {
        // End the grace period immediately.
        this.ticksSincePlaced = ConfigCommon.CACHE.DEVICES.LANDMINE.GRACE_PERIOD;
        // Setting the counter to GRACE_PERIOD means the next tick sets ACTIVE.
        this.detonationTicks = 0; // Reset detonation timer.
    }
}
