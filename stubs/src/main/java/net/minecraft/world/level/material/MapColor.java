// Stand-in for Minecraft 1.20.1 (not the game's code): a map colour entry; only the colours the mod names, plus NONE.
package net.minecraft.world.level.material;

public class MapColor {
    /** Stand-in helper: the default colour of block properties. */
    public static final MapColor NONE = new MapColor(0, 0);
    /** The colour the mod gives its liquid coolant (a water-like blue here). */
    public static final MapColor f_283828_ = new MapColor(12, 0x4040FF);
    /** The colour the mod gives its landmine (a dark grey here). */
    public static final MapColor f_283856_ = new MapColor(21, 0x4C4C4C);
    /** The colour the mod gives its water condenser (a metal grey here). */
    public static final MapColor f_283947_ = new MapColor(6, 0xA7A7A7);

    /** Stand-in helper: the colour's index. */
    public final int id;
    /** Stand-in helper: the colour as 0xRRGGBB. */
    public final int col;

    public MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
