// Stand-in for Mojang's blaze3d (not the game's code): keeps the vertices given since the last begin, as {x, y, z, u, v}.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class BufferBuilder implements VertexConsumer {
    private final List<float[]> vertices = new ArrayList<>();
    private final float[] vertex = new float[5];

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        vertices.clear();
    }

    @Override
    public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector4f pos = matrix.transform(new Vector4f(x, y, z, 1));
        vertex[0] = pos.x();
        vertex[1] = pos.y();
        vertex[2] = pos.z();
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        vertex[3] = u;
        vertex[4] = v;
        return this;
    }

    @Override
    public void m_5752_() {
        vertices.add(vertex.clone());
    }

    public List<float[]> standInVertices() {
        return List.copyOf(vertices);
    }
}
