// Stand-in for Minecraft 1.20.1 (not the game's code): a sprite's UVs on its atlas; every sprite spans 0..1.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    public float m_118409_() {
        return 0;
    }

    public float m_118410_() {
        return 1;
    }

    public float m_118411_() {
        return 0;
    }

    public float m_118412_() {
        return 1;
    }
}
