// Stand-in for Minecraft 1.20.1 (not the game's code): a mirror across the X or Z axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE,

    LEFT_RIGHT,

    FRONT_BACK;

    public Rotation m_54846_(Direction direction) {
        return m_54848_(direction) != direction ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }

    public Direction m_54848_(Direction direction) {
        return switch (this) {
            case LEFT_RIGHT -> direction == Direction.NORTH ? Direction.SOUTH : direction == Direction.SOUTH ? Direction.NORTH : direction;
            case FRONT_BACK -> direction == Direction.EAST ? Direction.WEST : direction == Direction.WEST ? Direction.EAST : direction;
            case NONE -> direction;
        };
    }
}
