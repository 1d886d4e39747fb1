// Stand-in for Minecraft 1.20.1 (not the game's code): a map colour entry; only the colours the mod names, plus NONE.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);

    public static final MapColor f_283828_ = new MapColor(12, 0x4040FF);

    public static final MapColor f_283856_ = new MapColor(21, 0x4C4C4C);

    public static final MapColor f_283947_ = new MapColor(6, 0xA7A7A7);

    public MapColor(int id, int col) {
    }
}
