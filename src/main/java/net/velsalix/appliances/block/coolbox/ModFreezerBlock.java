/*
 * Freezer variant of the cool box, built the same way as the cooler. It creates a
 * ModFreezerBlockEntity, returns the shared tick methods for the FREEZER entity type, and picks a
 * precomputed outline from OPEN and FACING. The closed outline is a body box joined to a door box.
 * The open outline is the body box alone, so opening removes the door from the outline for every
 * facing.
 */
package net.velsalix.appliances.block.coolbox;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.velsalix.appliances.block.entity.coolbox.ModCoolBoxBlockEntityBase;
import net.velsalix.appliances.block.entity.coolbox.ModFreezerBlockEntity;
import net.velsalix.appliances.registry.ModBlockEntityTypes;
import net.velsalix.appliances.registry.data.ModEnums;
import net.velsalix.appliances.util.ModShapeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModFreezerBlock extends ModCoolBoxBlockBase {
    // Freezer body plus closed door
    private static final VoxelShape SHAPE_NORTH = Shapes.m_83110_(Block.m_49796_(0, 0, 3, 16, 16, 16), Block.m_49796_(1,1,1,15,14,3));

    // Pre-rotate it the rest
    private static final VoxelShape SHAPE_EAST  = ModShapeUtil.rotateShape(SHAPE_NORTH, Direction.EAST);
    private static final VoxelShape SHAPE_SOUTH = ModShapeUtil.rotateShape(SHAPE_NORTH, Direction.SOUTH);
    private static final VoxelShape SHAPE_WEST  = ModShapeUtil.rotateShape(SHAPE_NORTH, Direction.WEST);

    /**
     * These are the same coordinates as the body box in SHAPE_NORTH, without the door box. The
     * door box's third-to-sixth argument range of 1 to 3 ends exactly where the body's 3 to 16
     * begins.
     */
    private static final VoxelShape SHAPE_OPEN_NORTH = Block.m_49796_(0, 0, 3, 16, 16, 16);

    /**
     * These are rotated once at class load like the closed shapes, so each of the eight shapes is
     * built a single time and shared by every freezer.
     */
    private static final VoxelShape SHAPE_OPEN_EAST  = ModShapeUtil.rotateShape(SHAPE_OPEN_NORTH, Direction.EAST);
    private static final VoxelShape SHAPE_OPEN_SOUTH = ModShapeUtil.rotateShape(SHAPE_OPEN_NORTH, Direction.SOUTH);
    private static final VoxelShape SHAPE_OPEN_WEST  = ModShapeUtil.rotateShape(SHAPE_OPEN_NORTH, Direction.WEST);

    public ModFreezerBlock(ModEnums.CoolBoxType coolBoxType, BlockBehaviour.Properties pProperties) {
        super(coolBoxType, pProperties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
        // Each placed freezer gets a new entity for the given position and state.
        return new ModFreezerBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level pLevel, @NotNull BlockState pState, @NotNull BlockEntityType<T> pBlockEntityType) {
        // m_152132_ ties the ticker to ModBlockEntityTypes.FREEZER. The level's f_46443_ selects
        // clientTick when true and serverTick otherwise, and both lambdas cast the entity to
        // ModCoolBoxBlockEntityBase.
        return m_152132_(
                pBlockEntityType,
                ModBlockEntityTypes.FREEZER.get(),
                pLevel.f_46443_
                        ? (level, pos, state, blockEntity) -> ModCoolBoxBlockEntityBase.clientTick(level, pos, state, (ModCoolBoxBlockEntityBase) blockEntity)
                        : (level, pos, state, blockEntity) -> ModCoolBoxBlockEntityBase.serverTick(level, pos, state, (ModCoolBoxBlockEntityBase) blockEntity)
        );
    }

    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        boolean open = pState.m_61143_(OPEN);
        Direction facing = pState.m_61143_(FACING);

        // OPEN is tested first, so an open freezer always loses the door box from its outline,
        // whatever its facing.
        if (open) {
            return switch (facing) {
                case NORTH -> SHAPE_OPEN_NORTH;
                case EAST -> SHAPE_OPEN_EAST;
                case SOUTH -> SHAPE_OPEN_SOUTH;
                case WEST -> SHAPE_OPEN_WEST;
                // Any FACING value other than the four handled ones uses the north shape, both
                // here and in the closed switch below.
                default -> SHAPE_OPEN_NORTH;
            };
        }

        return switch (facing) {
            case NORTH -> SHAPE_NORTH;
            case EAST  -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            // The closed shapes all include the door box, so a closed freezer's outline reaches
            // from 1 to 16 on the north-facing layout's third axis instead of 3 to 16.
            default -> SHAPE_NORTH;
        };
    }
}
