// Stand-in for Minecraft 1.20.1 (not the game's code): fire with the flammability table; burns neighbouring flammable blocks (calling their onCaughtFire) and dies out without fuel.
package net.minecraft.world.level.block;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FireBlock extends BaseFireBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_15;

    private static final int BURN_CHANCE = 300;

    private final Map<Block, Integer> igniteOdds = new IdentityHashMap<>();
    private final Map<Block, Integer> burnOdds = new IdentityHashMap<>();

    public FireBlock(BlockBehaviour.Properties properties) {
        super(properties, 1.0F);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }

    public void m_53444_(Block block, int encouragement, int flammability) {
        igniteOdds.put(block, encouragement);
        burnOdds.put(block, flammability);
    }

    public int standInFlammability(Block block) {
        return burnOdds.getOrDefault(block, 0);
    }

    public int standInEncouragement(Block block) {
        return igniteOdds.getOrDefault(block, 0);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        level.m_186460_(pos, this, fireTickDelay(level.m_213780_()));
    }

    @Override
    public boolean standInCanSurvive(BlockState state, Level level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        return level.m_8055_(below).m_60783_(level, below, Direction.UP) || hasFlammableNeighbour(level, pos);
    }

    /**
     * Unlike the game, no game-rule or rain check is made and fire never spreads into nearby air,
     * so igniteOdds are only stored.
     */
    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        level.m_186460_(pos, this, fireTickDelay(random));
        if (!standInCanSurvive(state, level, pos)) {
            level.m_7471_(pos, false);
            return;
        }
        int age = state.m_61143_(AGE);
        int newAge = Math.min(15, age + random.m_188503_(3) / 2);
        if (newAge != age) {
            state = state.m_61124_(AGE, newAge);
            level.m_7731_(pos, state, 4);
        }
        if (!hasFlammableNeighbour(level, pos)) {
            BlockPos below = pos.m_7495_();
            if (!level.m_8055_(below).m_60783_(level, below, Direction.UP) || age > 3) {
                level.m_7471_(pos, false);
            }
            return;
        }
        // Each face uses the chance 300; the game uses 250 for the blocks above and below.
        for (Direction d : Direction.values()) {
            checkBurnOut(level, pos.m_121945_(d), random, age, d.m_122424_());
        }
    }

    private void checkBurnOut(Level level, BlockPos pos, RandomSource random, int age, Direction face) {
        BlockState state = level.m_8055_(pos);
        int flammability = state.getFlammability(level, pos, face);
        if (flammability <= 0 || random.m_188503_(BURN_CHANCE) >= flammability) return;
        state.onCaughtFire(level, pos, face, null);
        // The game goes on to place fire or remove the block even after onCaughtFire changed it.
        if (!level.m_8055_(pos).m_60713_(state.m_60734_())) return;
        if (random.m_188503_(age + 10) < 5) {
            int spreadAge = Math.min(15, age + random.m_188503_(5) / 4);
            level.m_7731_(pos, this.m_49966_().m_61124_(AGE, spreadAge), 3);
        } else {
            level.m_7471_(pos, false);
        }
    }

    private boolean hasFlammableNeighbour(BlockGetter level, BlockPos pos) {
        for (Direction d : Direction.values()) {
            BlockPos n = pos.m_121945_(d);
            if (level.m_8055_(n).isFlammable(level, n, d.m_122424_())) return true;
        }
        return false;
    }

    private static int fireTickDelay(RandomSource random) {
        return 30 + random.m_188503_(10);
    }
}
