// Stand-in for Minecraft 1.20.1 (not the game's code): the client camera, handed to the fog hooks.
package net.minecraft.client;

public class Camera {
}
