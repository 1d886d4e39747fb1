package net.velsalix.appliances.util;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ModShapeUtil {

    /**
     * Turns a north-facing shape about the block's centre, a quarter turn clockwise (seen from
     * above) for each step from north to the given facing. UP and DOWN keep the shape as it is.
     */
    public static VoxelShape rotateShape(VoxelShape shape, Direction to) {
        int quarterTurns = switch (to) {
            case EAST -> 1;
            case SOUTH -> 2;
            case WEST -> 3;
            default -> 0;
        };
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        for (int i = 0; i < quarterTurns; i++) {
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }
}
