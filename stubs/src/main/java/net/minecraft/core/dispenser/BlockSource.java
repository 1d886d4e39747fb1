// Stand-in for Minecraft 1.20.1 (not the game's code): the dispenser a behaviour dispenses from.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockSource {
    private final ServerLevel level;
    private final BlockPos pos;

    public BlockSource(ServerLevel level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public ServerLevel m_7727_() { return level; }

    public BlockPos m_7961_() { return pos; }

    public BlockState m_6414_() { return level.m_8055_(pos); }

    public double m_7096_() { return pos.m_123341_() + 0.5D; }
    public double m_7098_() { return pos.m_123342_() + 0.5D; }
    public double m_7094_() { return pos.m_123343_() + 0.5D; }

    /**
     * Reads FACING from the current block state, a helper that Minecraft's BlockSource lacks.
     */
    public Direction facing() {
        return m_6414_().m_61143_(DispenserBlock.f_52659_);
    }
}
