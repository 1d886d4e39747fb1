// Stand-in for Minecraft 1.20.1 (not the game's code): read access to block states, block entities and fluids.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface BlockGetter {
    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    BlockState m_8055_(BlockPos pos);

    default FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    default int m_141937_() {
        // Fixed at the overworld's -64; Minecraft takes each level's minimum from its dimension
        // type.
        return -64;
    }

    default int m_141928_() {
        return 384;
    }

    default int m_151558_() {
        return m_141937_() + m_141928_();
    }

    default boolean m_151570_(BlockPos pos) {
        return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_();
    }
}
