package net.velsalix.appliances;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.StandInHost;

/**
 * Starts the host once for every test class and hands each test its own patch of ground, far
 * from the others, on a stone floor.
 */
public final class TestWorld {
    private static final AtomicInteger NEXT = new AtomicInteger();

    private TestWorld() {
    }

    public static ServerLevel level() {
        StandInHost.start();
        return StandInHost.server();
    }

    public static ServerPlayer player() {
        StandInHost.start();
        return StandInHost.player();
    }

    /** A free position at y 64 above a 9x9 stone floor, 64 blocks from any other handed out. */
    public static BlockPos freshGround() {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(NEXT.incrementAndGet() * 64, 64, 0);
        for (int dx = -4; dx <= 4; dx++)
            for (int dz = -4; dz <= 4; dz++)
                level.m_7731_(pos.m_7918_(dx, -1, dz), Blocks.f_50069_.m_49966_(), 3);
        return pos;
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) StandInHost.tick();
    }
}
