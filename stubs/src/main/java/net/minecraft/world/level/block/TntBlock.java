// Stand-in for Minecraft 1.20.1 (not the game's code): TNT; fire, redstone or an explosion turn it into primed TNT.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class TntBlock extends Block {
    public TntBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void onCaughtFire(BlockState state, Level level, BlockPos pos, @Nullable Direction direction, @Nullable LivingEntity igniter) {
        prime(level, pos, igniter);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        if (!oldState.m_60713_(state.m_60734_()) && level.m_276867_(pos)) {
            onCaughtFire(state, level, pos, null, null);
            level.m_7471_(pos, false);
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        if (level.m_276867_(pos)) {
            onCaughtFire(state, level, pos, null, null);
            level.m_7471_(pos, false);
        }
    }

    @Override
    public void m_7592_(Level level, BlockPos pos, Explosion explosion) {
        // An exploded TNT block keeps the full fuse and plays the priming sound here; the game
        // shortens the fuse at random, plays no sound and credits the explosion's source.
        prime(level, pos, null);
    }

    public static void prime(Level level, BlockPos pos, @Nullable LivingEntity igniter) {
        if (level.f_46443_) return;
        PrimedTnt tnt = new PrimedTnt(level, pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, igniter);
        level.m_7967_(tnt);
        level.m_6263_(null, tnt.m_20185_(), tnt.m_20186_(), tnt.m_20189_(), SoundEvents.f_12512_, SoundSource.BLOCKS, 1.0F, 1.0F);
    }
}
