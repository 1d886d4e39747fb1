// Stand-in for Minecraft 1.20.1 (not the game's code): the result of a ray cast.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected HitResult(Vec3 location) {
    }

    public abstract Type m_6662_();

    public enum Type {
        MISS, BLOCK
    }
}
