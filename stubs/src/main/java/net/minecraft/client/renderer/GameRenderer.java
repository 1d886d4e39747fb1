// Stand-in for Minecraft 1.20.1 (not the game's code): shader suppliers used by screens; the shaders do nothing.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");

    public static ShaderInstance m_172817_() {
        return POSITION_TEX;
    }
}
