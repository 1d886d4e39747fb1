// Stand-in for Minecraft 1.20.1 (not the game's code): a shape kept as a plain list of boxes in block units (0..1).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<double[]> boxes;

    VoxelShape(List<double[]> boxes) {
        List<double[]> copy = new ArrayList<>();
        for (double[] b : boxes) copy.add(b.clone());
        this.boxes = Collections.unmodifiableList(copy);
    }

    List<double[]> standInBoxes() {
        List<double[]> out = new ArrayList<>();
        for (double[] b : boxes) out.add(b.clone());
        return out;
    }

    public void m_83286_(Shapes.DoubleLineConsumer consumer) {
        for (double[] b : boxes) consumer.m_83161_(b[0], b[1], b[2], b[3], b[4], b[5]);
    }

    public List<AABB> m_83299_() {
        List<AABB> out = new ArrayList<>();
        for (double[] b : boxes) out.add(new AABB(b[0], b[1], b[2], b[3], b[4], b[5]));
        return out;
    }

    public boolean m_83281_() {
        return boxes.isEmpty();
    }

    public AABB m_83215_() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        double[] r = standInBounds();
        return new AABB(r[0], r[1], r[2], r[3], r[4], r[5]);
    }

    private double[] standInBounds() {
        if (boxes.isEmpty()) return new double[6];
        double[] r = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (double[] b : boxes) {
            for (int i = 0; i < 3; i++) {
                r[i] = Math.min(r[i], b[i]);
                r[i + 3] = Math.max(r[i + 3], b[i + 3]);
            }
        }
        return r;
    }

    public boolean standInCoversFace(Direction side) {
        int axis = switch (side) {
            case WEST, EAST -> 0;
            case DOWN, UP -> 1;
            default -> 2;
        };
        boolean positive = side == Direction.EAST || side == Direction.UP || side == Direction.SOUTH;
        // Only a single box that reaches the face plane and spans the whole 0..1 square counts, so
        // a face covered by several boxes together gives false; Minecraft's Block.isFaceFull
        // judges the union of the boxes.
        for (double[] b : boxes) {
            boolean touches = positive ? b[axis + 3] >= 1.0 : b[axis] <= 0.0;
            if (!touches) continue;
            boolean covers = true;
            for (int i = 0; i < 3; i++) {
                if (i == axis) continue;
                if (b[i] > 0.0 || b[i + 3] < 1.0) covers = false;
            }
            if (covers) return true;
        }
        return false;
    }

    /**
     * Shapes with the same boxes in the same order are equal here, while Minecraft's VoxelShape
     * keeps identity equality.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VoxelShape other) || other.boxes.size() != boxes.size()) return false;
        for (int i = 0; i < boxes.size(); i++) {
            if (!java.util.Arrays.equals(boxes.get(i), other.boxes.get(i))) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 1;
        for (double[] b : boxes) h = 31 * h + java.util.Arrays.hashCode(b);
        return h;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("VoxelShape[");
        for (int i = 0; i < boxes.size(); i++) {
            if (i > 0) sb.append(", ");
            sb.append(java.util.Arrays.toString(boxes.get(i)));
        }
        return sb.append(']').toString();
    }
}
