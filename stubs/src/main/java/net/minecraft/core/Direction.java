// Stand-in for Minecraft 1.20.1 (not the game's code): the six block faces and their axes.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.function.Predicate;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, 1, -1, Axis.Y, AxisDirection.NEGATIVE, new Vec3i(0, -1, 0)),
    UP(1, 0, -1, Axis.Y, AxisDirection.POSITIVE, new Vec3i(0, 1, 0)),
    NORTH(2, 3, 2, Axis.Z, AxisDirection.NEGATIVE, new Vec3i(0, 0, -1)),
    SOUTH(3, 2, 0, Axis.Z, AxisDirection.POSITIVE, new Vec3i(0, 0, 1)),
    WEST(4, 5, 1, Axis.X, AxisDirection.NEGATIVE, new Vec3i(-1, 0, 0)),
    EAST(5, 4, 3, Axis.X, AxisDirection.POSITIVE, new Vec3i(1, 0, 0));

    private static final Direction[] BY_3D = {DOWN, UP, NORTH, SOUTH, WEST, EAST};
    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    private final int data3d;
    private final int oppositeIndex;
    private final int data2d;
    private final Axis axis;
    private final AxisDirection axisDirection;
    private final Vec3i normal;

    Direction(int data3d, int oppositeIndex, int data2d, Axis axis, AxisDirection axisDirection, Vec3i normal) {
        this.data3d = data3d;
        this.oppositeIndex = oppositeIndex;
        this.data2d = data2d;
        this.axis = axis;
        this.axisDirection = axisDirection;
        this.normal = normal;
    }

    public int m_122411_() { return data3d; }

    public int m_122416_() { return data2d; }

    public Direction m_122424_() { return BY_3D[oppositeIndex]; }

    public Vec3i m_122436_() { return normal; }

    public int m_122429_() { return normal.m_123341_(); }

    public int m_122430_() { return normal.m_123342_(); }

    public int m_122431_() { return normal.m_123343_(); }

    public Axis m_122434_() { return axis; }

    public AxisDirection m_122421_() { return axisDirection; }

    public String m_122433_() { return name().toLowerCase(Locale.ROOT); }

    @Override
    public String m_7912_() { return m_122433_(); }

    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public Direction m_122428_() {
        return switch (this) {
            case NORTH -> WEST;
            case WEST -> SOUTH;
            case SOUTH -> EAST;
            case EAST -> NORTH;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    public float m_122435_() {
        return (float) ((data2d & 3) * 90);
    }

    public static Direction m_122376_(int value) {
        return BY_3D[Math.floorMod(value, 6)];
    }

    public static Direction m_122407_(int value) {
        return BY_2D[Math.floorMod(value, 4)];
    }

    public static Direction m_122364_(double yRot) {
        return m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3);
    }

    public static Direction m_122372_(double x, double y, double z) {
        Direction best = NORTH;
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

    public static Direction m_122402_(String name) {
        for (Direction d : values()) if (d.m_122433_().equals(name)) return d;
        return null;
    }

    public static Direction m_122387_(Axis axis, AxisDirection dir) {
        for (Direction d : values()) if (d.axis == axis && d.axisDirection == dir) return d;
        throw new IllegalArgumentException("No such direction: " + axis + " " + dir);
    }

    @Override
    public String toString() { return m_122433_(); }

    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X, Y, Z;

        public boolean m_122478_() { return this == Y; }

        public boolean m_122479_() { return this != Y; }

        public String m_122477_() { return name().toLowerCase(Locale.ROOT); }

        @Override
        public String m_7912_() { return m_122477_(); }

        @Override
        public boolean test(Direction d) { return d != null && d.m_122434_() == this; }
    }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);

        private final int step;

        AxisDirection(int step) { this.step = step; }

        public int m_122540_() { return step; }

        public AxisDirection m_122541_() { return this == POSITIVE ? NEGATIVE : POSITIVE; }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST),
        VERTICAL(UP, DOWN);

        private final Direction[] faces;

        Plane(Direction... faces) { this.faces = faces; }

        @Override
        public Iterator<Direction> iterator() { return Arrays.asList(faces).iterator(); }

        @Override
        public boolean test(Direction d) {
            for (Direction f : faces) if (f == d) return true;
            return false;
        }
    }
}
