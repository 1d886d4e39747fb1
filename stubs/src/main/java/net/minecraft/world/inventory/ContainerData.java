// Stand-in for Minecraft 1.20.1 (not the game's code): a small array of ints a menu keeps in step.
package net.minecraft.world.inventory;

public interface ContainerData {
    int m_6413_(int index);

    void m_8050_(int index, int value);

    int m_6499_();
}
