// Stand-in for Minecraft 1.20.1 (not the game's code): the named render layers blocks and fluids are put on.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout");
    private static final RenderType SOLID = new RenderType("solid");

    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    public static RenderType m_110463_() {
        return CUTOUT;
    }

    public static RenderType m_110451_() {
        return SOLID;
    }

    @Override
    public String toString() {
        return name;
    }
}
