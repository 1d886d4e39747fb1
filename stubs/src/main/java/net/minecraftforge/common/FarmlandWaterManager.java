// Stand-in for Forge 47 (not Forge's code): tickets that make farmland in a box count as watered.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ticket.AABBTicket;

public final class FarmlandWaterManager {
    private static final Map<LevelReader, List<AABBTicket>> TICKETS = new WeakHashMap<>();

    /**
     * There is no client-side check here, while Forge rejects a client level with an
     * IllegalArgumentException.
     */
    public static AABBTicket addAABBTicket(Level level, AABB box) {
        AABBTicket ticket = new AABBTicket(box);
        List<AABBTicket> list = TICKETS.computeIfAbsent(level, l -> new ArrayList<>());
        ticket.setManager(() -> list.add(ticket), () -> list.remove(ticket));
        ticket.validate();
        return ticket;
    }

    public static boolean hasBlockWaterTicket(LevelReader level, BlockPos pos) {
        List<AABBTicket> list = TICKETS.get(level);
        if (list == null) return false;
        Vec3 center = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
        for (AABBTicket ticket : list) {
            if (ticket.isValid() && ticket.matches(center)) return true;
        }
        return false;
    }
}
