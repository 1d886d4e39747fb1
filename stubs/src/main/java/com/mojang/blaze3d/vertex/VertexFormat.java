// Stand-in for Mojang's blaze3d (not the game's code): a vertex layout and a primitive mode; no layout is kept.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        QUADS
    }
}
