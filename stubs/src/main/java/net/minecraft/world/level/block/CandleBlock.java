// Stand-in for Minecraft 1.20.1 (not the game's code): one to four candles with LIT (3 light per lit candle) and WATERLOGGED.
package net.minecraft.world.level.block;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CandleBlock extends Block {
    public static final IntegerProperty CANDLES = BlockStateProperties.CANDLES;
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public static final ToIntFunction<BlockState> LIGHT_EMISSION = state -> state.m_61143_(LIT) ? 3 * state.m_61143_(CANDLES) : 0;

    private static final VoxelShape ONE = Block.m_49796_(7.0D, 0.0D, 7.0D, 9.0D, 6.0D, 9.0D);
    private static final VoxelShape MORE = Block.m_49796_(5.0D, 0.0D, 5.0D, 11.0D, 6.0D, 10.0D);

    public CandleBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(CANDLES, 1)
                .m_61124_(LIT, Boolean.FALSE)
                .m_61124_(WATERLOGGED, Boolean.FALSE));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(CANDLES, LIT, WATERLOGGED);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Two, three and four candles all get the four-candle box here; the game gives two and
        // three candles boxes of their own.
        return state.m_61143_(CANDLES) == 1 ? ONE : MORE;
    }
}
