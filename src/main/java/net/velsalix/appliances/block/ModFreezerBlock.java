/*
 * Holds the freezer block: a full-cube, model-rendered block whose state carries a facing plus
 * OPEN and ACTIVE flags, with inventory, energy and ticking handed to ModFreezerBlockEntity.
 * Placement turns the front toward the placer and starts the block closed and inactive.
 * Right-clicking on the server opens the entity's menu only when its slot count equals the
 * configured row count times nine. Replacing the freezer with a different block spills the
 * entity's items, and a server callback asks the entity to recheck who has its menu open.
 */
package net.velsalix.appliances.block;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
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
import net.minecraftforge.network.NetworkHooks;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.block.entity.ModFreezerBlockEntity;
import net.velsalix.appliances.registry.ModBlockEntityTypes;
import net.velsalix.appliances.registry.ModProperties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModFreezerBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;

    public static final BooleanProperty ACTIVE = ModProperties.ACTIVE;

    private static final VoxelShape SHAPE = Shapes.m_83144_();

    public ModFreezerBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);

        // The default state sets all three registered properties to the same values placement
        // uses, so a freezer created without placement context is closed, inactive and facing
        // north.
        m_49959_(f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(OPEN, false)
                .m_61124_(ACTIVE, false));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
        return new ModFreezerBlockEntity(pPos, pState);
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState pState) {
        return RenderShape.MODEL;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Every property read or set elsewhere must be registered here, otherwise setting it on a
        // state throws at runtime.
        pBuilder.m_61104_(FACING, OPEN, ACTIVE
        );
    }
    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // The direction from the placement context is reversed so the front faces the placer; a
        // player looking north places a freezer facing south. OPEN and ACTIVE are reset even
        // though the default state already holds false.
        return this.m_49966_()
                .m_61124_(FACING, pContext.m_8125_()
                        .m_122424_())
                .m_61124_(OPEN, false)
                .m_61124_(ModProperties.ACTIVE, false);
    }
    @Override
    public void m_6810_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull BlockState pNewState, boolean pMovedByPiston) {
        // Comparing the blocks of the old and new state means a change to FACING, OPEN or ACTIVE
        // alone keeps the inventory; only replacing the freezer with another block drops its
        // items.
        if (pState.m_60734_() != pNewState.m_60734_()) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof ModFreezerBlockEntity freezerBlockEntity) {
                // Items are dropped before delegating to the superclass so the entity is still
                // found at this position.
                freezerBlockEntity.drops();
            }
        }
        super.m_6810_(pState, pLevel, pPos, pNewState, pMovedByPiston);
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull Player pPlayer, @NotNull InteractionHand pHand, @NotNull BlockHitResult pHit) {
        // All work happens on the server; the client only computes the return value.
        if (!pLevel.m_5776_()) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            ServerPlayer serverPlayer = (ServerPlayer) pPlayer;
            // The menu opens only when the stored slot count equals ROW_COUNT * 9; with 3 rows
            // that is exactly 27 slots. Otherwise the player gets a yellow status message instead
            // of a menu whose layout would not match the storage.
            if (blockEntity instanceof ModFreezerBlockEntity freezerBlockEntity) {
                // Freezer container
                if (freezerBlockEntity.getItems().getSlots() != ConfigCommon.CACHE.MACHINES.FREEZER.INVENTORY.ROW_COUNT * 9) {
                    // Inventory size differs from the configured row count
                    serverPlayer.m_240418_(Component.m_237115_("text.appliances.error.inventory_mismatch").m_130940_(ChatFormatting.YELLOW), true);
                } else {
                    // The position is passed along so the client can find the same block entity
                    // when the screen opens.
                    NetworkHooks.openScreen(serverPlayer, freezerBlockEntity, pPos);
                }
            } else {
                // A freezer block without a freezer entity is treated as an invalid state rather
                // than ignoring the click.
                throw new IllegalStateException("Missing container provider.");
            }
        }
        // Passing the client flag yields a success result on the client and a consume result on
        // the server, so the click is handled once.
        return InteractionResult.m_19078_(pLevel.m_5776_());
    }

    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        BlockEntity blockEntity = pLevel.m_7702_(pPos);
        if (blockEntity instanceof ModFreezerBlockEntity freezerBlockEntity) {
            // The recheck is delegated to the entity, which ignores it once it is removed or has
            // no level.
            freezerBlockEntity.recheckOpen();
        }

    }
    @Override
    public boolean m_7278_(@NotNull BlockState pState) {
        return true;
    }
    @Override
    public int m_6782_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos) {
        // The signal strength is computed from the block entity's container contents by
        // AbstractContainerMenu's helper; the method above enables this output.
        return AbstractContainerMenu.m_38918_(pLevel.m_7702_(pPos));
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level pLevel, @NotNull BlockState pState, @NotNull BlockEntityType<T> pBlockEntityType) {
        // A ticker is returned only when the requested type is the registered freezer type; the
        // cast through BlockEntity is needed because the lambda's entity has the generic type T.
        return m_152132_(pBlockEntityType, ModBlockEntityTypes.FREEZER.get(),
                (level, pos, state, blockEntity) -> ModFreezerBlockEntity.tick(level, pos, state, (ModFreezerBlockEntity) (BlockEntity) blockEntity));
    }

    @Override
    public @NotNull BlockState m_6843_(BlockState pState, Rotation pRotation) {
        // Only FACING is rotated, e.g. north turned clockwise by 90 degrees faces east; OPEN and
        // ACTIVE are kept.
        return pState.m_61124_(FACING, pRotation.m_55954_(pState.m_61143_(FACING)));
    }
    @Override
    public @NotNull BlockState m_6943_(@NotNull BlockState pState, @NotNull Mirror pMirror) {
        // The mirror is turned into the rotation it implies for the current facing, then applied
        // to the whole state.
        return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
    }
    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        // Every facing yields the same full-cube shape, so the switch has only a default branch.
        return switch (pState.m_61143_(FACING)) {
            default -> SHAPE;
        };
    }
}
