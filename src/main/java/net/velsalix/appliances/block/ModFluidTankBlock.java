/*
 * Defines a horizontally facing tank block that owns a fluid tank block entity, with a facing and
 * an active flag in its state. The ticker hook sends each tick of the matching entity type to the
 * entity's static tick method. Using the block on the server hands the held item and the clicked
 * face to Forge's fluid utility, which moves fluid between the item and the tank. Rotation and
 * mirroring only remap facing, and the per-facing shapes are built once when the class loads.
 */
package net.velsalix.appliances.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.fluids.FluidUtil;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.block.entity.ModFluidTankBlockEntity;
import net.velsalix.appliances.registry.ModBlockEntityTypes;
import net.velsalix.appliances.registry.ModProperties;
import net.velsalix.appliances.util.ModShapeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModFluidTankBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty ACTIVE = ModProperties.ACTIVE;
    /**
     * East, south and west shapes are derived from the north shape once, at class load. The shape
     * lookup below is therefore a plain switch with no per-call geometry work.
     */
    private static final VoxelShape SHAPE_NORTH = Shapes.m_83144_();
    private static final VoxelShape SHAPE_EAST = ModShapeUtil.rotateShape(SHAPE_NORTH, Direction.EAST);
    private static final VoxelShape SHAPE_SOUTH = ModShapeUtil.rotateShape(SHAPE_NORTH, Direction.SOUTH);
    private static final VoxelShape SHAPE_WEST = ModShapeUtil.rotateShape(SHAPE_NORTH, Direction.WEST);

    public ModFluidTankBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);

        // Default state faces north and is inactive. The placement method sets both again, so this
        // default matters for states made without a placement context.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(ACTIVE, false));
    }



    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
        return new ModFluidTankBlockEntity(pPos, pState);
    }


    @NotNull
    @SuppressWarnings("deprecation")
    public RenderShape m_7514_(@NotNull BlockState pState) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level pLevel, @NotNull BlockState pState, @NotNull BlockEntityType<T> pBlockEntityType) {
        // A ticker is returned only when the requested type is the tank's registered type, and the
        // cast in the lambda relies on that match. For any other type the result is null and
        // nothing ticks. No side filter is applied, so the entity tick runs on client and server
        // alike.
        return m_152132_(pBlockEntityType, ModBlockEntityTypes.FLUID_TANK.get(), (level, pos, state, entity) -> ModFluidTankBlockEntity.tick(level, pos, state, (ModFluidTankBlockEntity) entity));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(FACING, ACTIVE);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Facing is set to the opposite of the placer's horizontal direction, so the front of the
        // tank points back toward the player who placed it.
        return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_()).m_61124_(ACTIVE, false);
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull Player pPlayer, @NotNull InteractionHand pHand, @NotNull BlockHitResult pHit) {
        BlockEntity be = pLevel.m_7702_(pPos);

        // Without the expected block entity at this position, the click falls back to default
        // block behaviour.
        if (!(be instanceof ModFluidTankBlockEntity)) {
            return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
        }

        if (!pLevel.m_5776_()) {
            // Passing the clicked face means a handler that differs per side is asked for the side
            // that was hit.
            if (FluidUtil.interactWithFluidHandler(pPlayer, pHand, pLevel, pPos, pHit.m_82434_())) {
                return InteractionResult.CONSUME;
            }
        }

        // Reached on the client, or on the server when no transfer happened. The sided result is
        // success on the client and consume on the server. The click is therefore taken either
        // way, and the held item's own use is not tried.
        return InteractionResult.m_19078_(pLevel.m_5776_());
    }

    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        Direction facing = pState.m_61143_(FACING);
        // Any facing other than east, south or west falls back to the north shape.
        return switch (facing) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }

    @Override
    public @NotNull BlockState m_6843_(BlockState pState, Rotation pRotation) {
        // Rotation only remaps facing; the active flag carries over unchanged.
        return pState.m_61124_(ModFluidTankBlock.FACING, pRotation.m_55954_(pState.m_61143_(FACING)));
    }

    @SuppressWarnings("deprecation")
    @Override
    public @NotNull BlockState m_6943_(@NotNull BlockState pState, @NotNull Mirror pMirror) {
        // The mirror is turned into a change of the current facing and applied to the whole state,
        // so the active flag is kept.
        return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
    }

    /**
     * Reads the shared static config cache at call time rather than storing it. Later callers
     * therefore see whatever the cache currently holds.
     */
    public ConfigCommon.Cache.Machines.FluidTank getConfig() {
        return ConfigCommon.CACHE.MACHINES.WATER_CONDENSER;
    }
}
