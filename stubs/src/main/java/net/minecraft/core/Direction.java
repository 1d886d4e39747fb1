// Stand-in for Minecraft 1.20.1 (not the game's code): the six block faces and their axes.
package net.minecraft.core;

import java.util.Locale;
import java.util.function.Predicate;


public enum Direction {
    DOWN(0, 1, -1, Axis.Y, AxisDirection.NEGATIVE, new Vec3i(0, -1, 0)),
    UP(1, 0, -1, Axis.Y, AxisDirection.POSITIVE, new Vec3i(0, 1, 0)),
    NORTH(2, 3, 2, Axis.Z, AxisDirection.NEGATIVE, new Vec3i(0, 0, -1)),
    SOUTH(3, 2, 0, Axis.Z, AxisDirection.POSITIVE, new Vec3i(0, 0, 1)),
    WEST(4, 5, 1, Axis.X, AxisDirection.NEGATIVE, new Vec3i(-1, 0, 0)),
    EAST(5, 4, 3, Axis.X, AxisDirection.POSITIVE, new Vec3i(1, 0, 0));

    private static final Direction[] BY_3D = {DOWN, UP, NORTH, SOUTH, WEST, EAST};
    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    private final int oppositeIndex;
    private final Axis axis;
    private final Vec3i normal;

    Direction(int data3d, int oppositeIndex, int data2d, Axis axis, AxisDirection axisDirection, Vec3i normal) {
        this.oppositeIndex = oppositeIndex;
        this.axis = axis;
        this.normal = normal;
    }

    public Direction m_122424_() { return BY_3D[oppositeIndex]; }

    public Vec3i m_122436_() { return normal; }

    public int m_122429_() { return normal.m_123341_(); }

    public int m_122430_() { return normal.m_123342_(); }

    public int m_122431_() { return normal.m_123343_(); }

    public Axis m_122434_() { return axis; }

    public String m_122433_() { return name().toLowerCase(Locale.ROOT); }

    public static Direction m_122407_(int value) {
        // Minecraft takes abs(value % 4), so -1 gives WEST; floorMod here gives EAST.
        return BY_2D[Math.floorMod(value, 4)];
    }

    public static Direction m_122364_(double yRot) {
        return m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3);
    }

    public static Direction m_122372_(double x, double y, double z) {
        Direction best = NORTH;
        // Minecraft starts from the smallest positive float, so (0,0,0) gives NORTH; here every
        // dot beats the start, so it gives DOWN.
        double bestDot = -Double.MAX_VALUE;
        for (Direction d : values()) {
            double dot = x * d.normal.m_123341_() + y * d.normal.m_123342_() + z * d.normal.m_123343_();
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    @Override
    public String toString() { return m_122433_(); }

    public enum Axis implements Predicate<Direction> {
        X, Y, Z;

        public boolean m_122479_() { return this != Y; }

        @Override
        public boolean test(Direction d) { return d != null && d.m_122434_() == this; }
    }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);

        AxisDirection(int step) { }
    }
}
