// Stand-in for Minecraft 1.20.1 (not the game's code): counts the players viewing a container block and calls the open/close hooks.
package net.minecraft.world.level.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class ContainerOpenersCounter {
    private static final int CHECK_TICK_DELAY = 5;
    private int openCount;

    protected abstract void m_142292_(Level level, BlockPos pos, BlockState state);

    protected abstract void m_142289_(Level level, BlockPos pos, BlockState state);

    protected abstract void m_142148_(Level level, BlockPos pos, BlockState state, int oldCount, int newCount);

    protected abstract boolean m_142718_(Player player);

    public void m_155452_(Player player, Level level, BlockPos pos, BlockState state) {
        int old = this.openCount++;
        if (old == 0) {
            // Unlike Minecraft, this stub emits no container-open or container-close game event
            // here, in the close path or in the recheck.
            this.m_142292_(level, pos, state);
            scheduleRecheck(level, pos, state);
        }
        this.m_142148_(level, pos, state, old, this.openCount);
    }

    public void m_155468_(Player player, Level level, BlockPos pos, BlockState state) {
        int old = this.openCount;
        // This guard exists only in the stub: Minecraft decrements without checking, so an
        // unmatched close there can drive the count below zero.
        if (old <= 0) return;
        this.openCount = old - 1;
        if (this.openCount == 0) {
            this.m_142289_(level, pos, state);
        }
        this.m_142148_(level, pos, state, old, this.openCount);
    }

    public void m_155476_(Level level, BlockPos pos, BlockState state) {
        int found = countViewers(level, pos);
        int old = this.openCount;
        if (old != found) {
            boolean nowOpen = found != 0;
            boolean wasOpen = old != 0;
            if (nowOpen && !wasOpen) {
                this.m_142292_(level, pos, state);
            } else if (!nowOpen) {
                this.m_142289_(level, pos, state);
            }
            this.openCount = found;
        }
        this.m_142148_(level, pos, state, old, found);
        if (found > 0) {
            scheduleRecheck(level, pos, state);
        }
    }

    private int countViewers(Level level, BlockPos pos) {
        double r = 5.0D;
        AABB area = new AABB(pos.m_123341_() - r, pos.m_123342_() - r, pos.m_123343_() - r,
                pos.m_123341_() + 1 + r, pos.m_123342_() + 1 + r, pos.m_123343_() + 1 + r);
        List<Player> players = level.m_45976_(Player.class, area);
        int n = 0;
        for (Player p : players) {
            if (this.m_142718_(p)) n++;
        }
        return n;
    }

    private static void scheduleRecheck(Level level, BlockPos pos, BlockState state) {
        level.m_186460_(pos, state.m_60734_(), CHECK_TICK_DELAY);
    }
}
