// Stand-in for Minecraft 1.20.1 (not the game's code): the player on the client side of the stand-in world.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) {
        super(level, "Player");
    }
}
