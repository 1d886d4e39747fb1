// Stand-in for Minecraft 1.20.1 (not the game's code): who a shape is asked for; the stand-in only has the empty context.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext m_82749_() {
        return EntityCollisionContext.EMPTY;
    }
}
