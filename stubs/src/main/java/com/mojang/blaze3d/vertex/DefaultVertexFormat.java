// Stand-in for Mojang's blaze3d (not the game's code): the vertex layouts screens use.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85817_ = new VertexFormat();
}
