// Stand-in for Minecraft 1.20.1 (not the game's code): a campfire with LIT (light when lit), SIGNAL_FIRE, WATERLOGGED and FACING; no cooking.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CampfireBlock extends Block {
    private static final VoxelShape SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 7.0D, 16.0D);

    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;
    public static final BooleanProperty SIGNAL_FIRE = BlockStateProperties.SIGNAL_FIRE;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /**
     * The game uses spawnParticles and fireDamage; this stub ignores both.
     */
    public CampfireBlock(boolean spawnParticles, int fireDamage, BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(LIT, Boolean.TRUE)
                .m_61124_(SIGNAL_FIRE, Boolean.FALSE)
                .m_61124_(WATERLOGGED, Boolean.FALSE)
                .m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LIT, SIGNAL_FIRE, WATERLOGGED, FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Sets only FACING; the game also sets WATERLOGGED and LIT from water at the spot and
        // SIGNAL_FIRE from a hay bale below.
        return this.m_49966_().m_61124_(FACING, context.m_8125_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
