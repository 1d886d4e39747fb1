// Stand-in for Minecraft 1.20.1 (not the game's code): the context of shape queries (no entity in the stand-in).
package net.minecraft.world.phys.shapes;

public class EntityCollisionContext implements CollisionContext {
    static final CollisionContext EMPTY = new EntityCollisionContext();

    protected EntityCollisionContext() {}
}
