/*
 * Cooler variant of the cool box. It creates a ModCoolerBlockEntity, hands out the shared client
 * or server tick from ModCoolBoxBlockEntityBase for the COOLER entity type, and picks one of eight
 * precomputed outline shapes from the OPEN and FACING state values.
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
import net.velsalix.appliances.block.entity.coolbox.ModCoolerBlockEntity;
import net.velsalix.appliances.registry.ModBlockEntityTypes;
import net.velsalix.appliances.registry.data.ModEnums;
import net.velsalix.appliances.util.ModShapeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModCoolerBlock extends ModCoolBoxBlockBase {
    /**
     * The closed north shape comes from Shapes.m_83144_. The other facings are rotated from it
     * once at class load, so m_5940_ only picks a stored shape and builds nothing.
     */
    private static final VoxelShape SHAPE_NORTH = Shapes.m_83144_();

    // Pre-rotate it the rest
    private static final VoxelShape SHAPE_EAST  = ModShapeUtil.rotateShape(SHAPE_NORTH, Direction.EAST);
    private static final VoxelShape SHAPE_SOUTH = ModShapeUtil.rotateShape(SHAPE_NORTH, Direction.SOUTH);
    private static final VoxelShape SHAPE_WEST  = ModShapeUtil.rotateShape(SHAPE_NORTH, Direction.WEST);

    /**
     * The open shape is a single box whose bounds span 0 to 16 except for its fifth argument,
     * which is 14. It is rotated to the other three facings the same way.
     */
    private static final VoxelShape SHAPE_OPEN_NORTH = Block.m_49796_(0, 0, 0, 16, 14, 16);
    private static final VoxelShape SHAPE_OPEN_EAST  = ModShapeUtil.rotateShape(SHAPE_OPEN_NORTH, Direction.EAST);
    private static final VoxelShape SHAPE_OPEN_SOUTH = ModShapeUtil.rotateShape(SHAPE_OPEN_NORTH, Direction.SOUTH);
    private static final VoxelShape SHAPE_OPEN_WEST  = ModShapeUtil.rotateShape(SHAPE_OPEN_NORTH, Direction.WEST);


    public ModCoolerBlock(ModEnums.CoolBoxType coolBoxType, BlockBehaviour.Properties pProperties) {
        super(coolBoxType, pProperties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
        // Each placed cooler gets a new entity for the given position and state.
        return new ModCoolerBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level pLevel, @NotNull BlockState pState, @NotNull BlockEntityType<T> pBlockEntityType) {
        // m_152132_ ties the ticker to ModBlockEntityTypes.COOLER. The level's f_46443_ picks
        // clientTick when true and serverTick otherwise, and both lambdas cast the entity to
        // ModCoolBoxBlockEntityBase.
        return m_152132_(
                pBlockEntityType,
                ModBlockEntityTypes.COOLER.get(),
                pLevel.f_46443_
                        ? (level, pos, state, blockEntity) -> ModCoolBoxBlockEntityBase.clientTick(level, pos, state, (ModCoolBoxBlockEntityBase) blockEntity)
                        : (level, pos, state, blockEntity) -> ModCoolBoxBlockEntityBase.serverTick(level, pos, state, (ModCoolBoxBlockEntityBase) blockEntity)
        );
    }

    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        boolean open = pState.m_61143_(OPEN);
        Direction facing = pState.m_61143_(FACING);

        // OPEN is checked before FACING, so an open cooler always gets one of the four open
        // shapes.
        if (open) {
            return switch (facing) {
                case NORTH -> SHAPE_OPEN_NORTH;
                case EAST -> SHAPE_OPEN_EAST;
                case SOUTH -> SHAPE_OPEN_SOUTH;
                case WEST -> SHAPE_OPEN_WEST;
                // Any FACING value other than the four handled ones falls back to the north shape,
                // here and in the closed switch below.
                default -> SHAPE_OPEN_NORTH;
            };
        }

        return switch (facing) {
            case NORTH -> SHAPE_NORTH;
            case EAST  -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST  -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }
}
