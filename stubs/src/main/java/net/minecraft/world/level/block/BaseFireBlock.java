// Stand-in for Minecraft 1.20.1 (not the game's code): fire's common part: where fire may be placed and which fire state to place.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BaseFireBlock extends Block {
    private static final VoxelShape DOWN_SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D);

    public BaseFireBlock(BlockBehaviour.Properties properties, float fireDamage) {
        super(properties);
    }

    public static BlockState m_49245_(BlockGetter level, BlockPos pos) {
        // Always plain fire here; vanilla gives soul fire on soul-fire bases and otherwise
        // FireBlock's placement state.
        return Blocks.f_50083_.m_49966_();
    }

    public static boolean m_49255_(Level level, BlockPos pos, Direction direction) {
        BlockState here = level.m_8055_(pos);
        if (!here.m_60795_()) return false;
        return m_49245_(level, pos).standInCanSurvive(level, pos);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return DOWN_SHAPE;
    }
}
