// Stand-in for Minecraft 1.20.1 (not the game's code): an axis-aligned box; corners are normalised (min <= max).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class AABB {
    public final double f_82288_;
    public final double f_82289_;
    public final double f_82290_;
    public final double f_82291_;
    public final double f_82292_;
    public final double f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.f_82288_ = Math.min(x1, x2);
        this.f_82289_ = Math.min(y1, y2);
        this.f_82290_ = Math.min(z1, z2);
        this.f_82291_ = Math.max(x1, x2);
        this.f_82292_ = Math.max(y1, y2);
        this.f_82293_ = Math.max(z1, z2);
    }

    public AABB(BlockPos pos) {
        this(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
    }

    public AABB m_82377_(double x, double y, double z) {
        return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }

    public AABB m_82400_(double v) {
        return m_82377_(v, v, v);
    }

    public AABB m_82406_(double v) {
        return m_82377_(-v, -v, -v);
    }

    public AABB m_82386_(double x, double y, double z) {
        return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }

    public AABB m_82338_(BlockPos pos) {
        return m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    public boolean m_82381_(AABB o) {
        return m_82314_(o.f_82288_, o.f_82289_, o.f_82290_, o.f_82291_, o.f_82292_, o.f_82293_);
    }

    public boolean m_82314_(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return f_82288_ < maxX && f_82291_ > minX && f_82289_ < maxY && f_82292_ > minY && f_82290_ < maxZ && f_82293_ > minZ;
    }

    public boolean m_82393_(double x, double y, double z) {
        return x >= f_82288_ && x < f_82291_ && y >= f_82289_ && y < f_82292_ && z >= f_82290_ && z < f_82293_;
    }

    public boolean m_82390_(Vec3 v) {
        return m_82393_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    public Hit clipWithFace(Vec3 from, Vec3 to) {
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        double tMin = 0.0, tMax = 1.0;
        Direction face = null;
        double[][] slabs = {
                {from.f_82479_, dx, f_82288_, f_82291_},
                {from.f_82480_, dy, f_82289_, f_82292_},
                {from.f_82481_, dz, f_82290_, f_82293_}};
        Direction[][] faces = {
                {Direction.WEST, Direction.EAST},
                {Direction.DOWN, Direction.UP},
                {Direction.NORTH, Direction.SOUTH}};
        for (int i = 0; i < 3; i++) {
            double o = slabs[i][0], d = slabs[i][1], lo = slabs[i][2], hi = slabs[i][3];
            if (Math.abs(d) < 1.0E-12) {
                if (o < lo || o > hi) return null;
                continue;
            }
            double t1 = (lo - o) / d, t2 = (hi - o) / d;
            Direction f1 = faces[i][0], f2 = faces[i][1];
            if (t1 > t2) {
                double t = t1; t1 = t2; t2 = t;
                Direction f = f1; f1 = f2; f2 = f;
            }
            if (t1 > tMin) {
                tMin = t1;
                face = f1;
            }
            if (t2 < tMax) tMax = t2;
            if (tMin > tMax) return null;
        }
        // If from lies inside the box, no slab raises tMin, so the hit is from itself, with the
        // face that Direction.m_122372_ picks from the reversed motion; Minecraft's AABB.clip
        // gives no hit when the start is inside the box.
        if (face == null) {
            face = Direction.m_122372_(-dx, -dy, -dz);
        }
        return new Hit(new Vec3(from.f_82479_ + dx * tMin, from.f_82480_ + dy * tMin, from.f_82481_ + dz * tMin), face, tMin);
    }

    public record Hit(Vec3 point, Direction face, double t) {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AABB b)) return false;
        // These are == comparisons, so 0.0 matches -0.0 and NaN never matches; Minecraft compares
        // each bound with Double.compare.
        return b.f_82288_ == f_82288_ && b.f_82289_ == f_82289_ && b.f_82290_ == f_82290_
                && b.f_82291_ == f_82291_ && b.f_82292_ == f_82292_ && b.f_82293_ == f_82293_;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_);
    }

    @Override
    public String toString() {
        return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> [" + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]";
    }
}
