/*
 * Implements a small landmine block that keeps active, lit and primed flags in its state and
 * leaves timing and detonation to its block entity through a ticker. It also behaves like a
 * falling block: placement and every neighbour change schedule a tick two game ticks later. That
 * tick turns the block into a falling entity when the space below passes the free check.
 * Explosions and fire both lead to detonation. An explosion sets all three flags and asks the
 * entity to trigger instantly, while fire calls the entity's static explode directly. Light output
 * depends on the lit flag and a config switch.
 */
package net.velsalix.appliances.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.ParticleUtils;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Fallable;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.block.entity.ModLandmineBlockEntity;
import net.velsalix.appliances.entity.ModLandmineFallingBlockEntity;
import net.velsalix.appliances.registry.ModBlockEntityTypes;
import net.velsalix.appliances.registry.ModProperties;
import net.velsalix.appliances.registry.ModSounds;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("deprecation")
public class ModLandmineBlock extends BaseEntityBlock implements Fallable {

    public static final BooleanProperty ACTIVE   = ModProperties.ACTIVE;
    public static final BooleanProperty LIT      = BlockStateProperties.f_61443_;
    public static final BooleanProperty PRIMED   = ModProperties.PRIMED;

    /**
     * Union of two boxes in sixteenths of a block, centred in the cell: an 8 by 8 plate one unit
     * tall, with a 6 by 6 cap half a unit tall on top.
     */
    private static final VoxelShape SHAPE =
            Shapes.m_83110_(
                    m_49796_(4, 0, 4, 12, 1, 12),
                    m_49796_(5, 1, 5, 11, 1.5, 11)
            );

    public ModLandmineBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);

        // All three flags start false. Placement sets the same values, so a freshly placed mine
        // always begins with every flag off.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(ACTIVE,   false)
                .m_61124_(LIT,      false)
                .m_61124_(PRIMED,   false)
        );
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
        return new ModLandmineBlockEntity(pPos, pState);
    }

    @NotNull
    @Override
    public RenderShape m_7514_(@NotNull BlockState pState) {
        return RenderShape.MODEL;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(
                ACTIVE,
                LIT,
                PRIMED
        );
    }

    @Nullable
    @Override
    public BlockState m_5573_(@NotNull BlockPlaceContext pContext) {
        return this.m_49966_()
                .m_61124_(ACTIVE,   false)
                .m_61124_(LIT,      false)
                .m_61124_(PRIMED,   false)
                ;
    }

    @Override
    public boolean canDropFromExplosion(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) {
        // Returning false means a mine destroyed by an explosion leaves no drop.
        return false;
    }

    @Override
    public void m_7592_(@NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull Explosion pExplosion) {
        // Both checks are needed. The flag keeps this off the client, and the pattern match
        // supplies the server-typed level used for the state change and the entity lookup.
        if (!pLevel.f_46443_ && pLevel instanceof ServerLevel serverLevel) {
            // Built from the default state, not the current one, so whatever flags were set are
            // replaced by all three being true.
            BlockState newState = this.m_49966_()
                    .m_61124_(ACTIVE, true)
                    .m_61124_(PRIMED, true)
                    .m_61124_(LIT,    true);
            // The state is set first, and only then is the block entity at the position fetched
            // and told to trigger instantly.
            serverLevel.m_46597_(pPos, newState);
            BlockEntity be = serverLevel.m_7702_(pPos);
            if (be instanceof ModLandmineBlockEntity landmine) {
                landmine.setInstantTrigger();
            }
        }
    }

    @Override
    public void onCaughtFire(BlockState state, Level level, BlockPos pos, @Nullable Direction direction, @Nullable LivingEntity igniter) {
        // Only the server detonates, and the cast to the server level depends on this check. The
        // block entity is used only as a presence test. Detonation goes through the static method
        // with the igniter, which may be null.
        if (!level.f_46443_) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof ModLandmineBlockEntity landmine) {
                ModLandmineBlockEntity.explode(pos, (ServerLevel) level, igniter);
            }
        }
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level pLevel, @NotNull BlockState pState, @NotNull BlockEntityType<T> pBlockEntityType) {
        // As with the tank, a ticker is returned only for the landmine entity type, and it runs on
        // both sides.
        return m_152132_(pBlockEntityType, ModBlockEntityTypes.LANDMINE.get(), (level, pos, state, entity) -> ModLandmineBlockEntity.tick(level, pos, state, (ModLandmineBlockEntity) entity));
    }

    @NotNull
    @Override
    public VoxelShape m_5940_(@NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        return SHAPE;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        // Gives light level 7 only when the config switch is on and the lit flag is set; otherwise
        // the level is 0.
        return ConfigCommon.CACHE.DEVICES.LANDMINE.EMIT_LIGHT_ENABLED && state.m_61143_(LIT) ? 7 : 0;
    }

    @Override
    public void m_6807_(@NotNull BlockState pState, Level pLevel, @NotNull BlockPos pPos, @NotNull BlockState pOldState, boolean pIsMoving) {
        // Every placement schedules the fall check, using the delay from the overridable method,
        // which is 2 ticks here.
        pLevel.m_186460_(pPos, this, this.getDelayAfterPlace());

        // The deploy sound plays only on the server, and only when the previous block was a
        // different block, so state-only changes such as priming stay silent. Pitch is 1.0 plus a
        // random fraction times 0.3, giving values from 1.0 up to just under 1.3.
        if (!pLevel.f_46443_ && !pOldState.m_60713_(pState.m_60734_())) {
            pLevel.m_5594_(null, pPos, ModSounds.LANDMINE_DEPLOY.get(), SoundSource.BLOCKS, 0.6f, 1.0f + pLevel.m_213780_().m_188501_() * 0.3f);
        }
    }

    @Override
    public @NotNull BlockState m_7417_(@NotNull BlockState pState, @NotNull Direction pFacing, @NotNull BlockState pFacingState, LevelAccessor pLevel, @NotNull BlockPos pCurrentPos, @NotNull BlockPos pFacingPos) {
        // Any neighbour change reschedules the fall check, so losing the support below makes the
        // mine drop two ticks later.
        pLevel.m_186460_(pCurrentPos, this, this.getDelayAfterPlace());
        return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }


    @Override
    public void m_213897_(@NotNull BlockState pState, ServerLevel pLevel, BlockPos pPos, @NotNull RandomSource pRandom) {
        // A mine falls only when the block below passes the free check and the mine is not below
        // the level's minimum height.
        if (isFree(pLevel.m_8055_(pPos.m_7495_())) && pPos.m_123342_() >= pLevel.m_141937_()) {
            // The falling entity is made from the current state before the block is removed, and
            // it is added to the level only after the position is cleared.
            ModLandmineFallingBlockEntity fallingBlockEntity = ModLandmineFallingBlockEntity.fall(pLevel, pPos, pState);
            pLevel.m_7471_(pPos, false);
            pLevel.m_7967_(fallingBlockEntity);
            this.falling(fallingBlockEntity);
        }
    }

    /**
     * Hook called with the newly spawned falling entity. It does nothing here, so subclasses can
     * override it to adjust that entity.
     */
    protected void falling(FallingBlockEntity pEntity) {
    }

    protected int getDelayAfterPlace() {
        return 2;
    }

    /**
     * True when the state satisfies any of four checks. Both the fall decision and the particle
     * effect use it, so they agree on what counts as open space below.
     */
    public static boolean isFree(BlockState pState) {
        return pState.m_60795_() || pState.m_204336_(BlockTags.f_13076_) || pState.m_278721_() || pState.m_247087_();
    }

    @Override
    public void m_214162_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, RandomSource pRandom) {
        // A one-in-sixteen chance per call, and only when the space below is free, emits particles
        // built from the mine's own block state under the block.
        if (pRandom.m_188503_(16) == 0) {
            BlockPos belowPos = pPos.m_7495_();
            if (isFree(pLevel.m_8055_(belowPos))) {
                ParticleUtils.m_272037_(
                        pLevel,
                        pPos,
                        pRandom,
                        new BlockParticleOption(ParticleTypes.f_123814_, pState));
            }
        }
    }

    public int getDustColor(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        // Returns the same fixed value for every state and position; all arguments are ignored.
        return -16777216;
    }
}
