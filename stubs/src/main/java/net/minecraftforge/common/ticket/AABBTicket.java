// Stand-in for Forge 47 (not Forge's code): a ticket covering a box of the level.
package net.minecraftforge.common.ticket;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AABBTicket extends SimpleTicket<Vec3> {
    public final AABB axisAlignedBB;

    public AABBTicket(AABB box) {
        this.axisAlignedBB = box;
    }

    @Override
    public boolean matches(Vec3 point) {
        return axisAlignedBB.m_82390_(point);
    }
}
