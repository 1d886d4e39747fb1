// Stand-in for Minecraft 1.20.1 (not the game's code): the client's copy of the level (isClientSide true), fed by the server's block changes.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }
}
