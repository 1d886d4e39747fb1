// Stand-in for Forge 47 (not Forge's code): the physical sides; the stand-in runs both at once.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER;
}
