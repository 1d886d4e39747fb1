// Stand-in for Minecraft 1.20.1 (not the game's code): a player's game-mode abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35934_;

    public boolean f_35935_;

    public boolean f_35936_;

    public boolean f_35937_;

    public boolean f_35938_ = true;
}
