// Stand-in for Minecraft 1.20.1 (not the game's code): a block's kind of sounds; opaque here (no block sounds are played by the stand-in).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType GLASS = new SoundType("glass");
    public static final SoundType SNOW = new SoundType("snow");
    public static final SoundType METAL = new SoundType("metal");
    public static final SoundType GRAVEL = new SoundType("gravel");
    public static final SoundType CANDLE = new SoundType("candle");

    public static final SoundType f_154663_ = new SoundType("chain");

    public static final SoundType f_279557_ = new SoundType("empty");

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SoundType{" + name + "}";
    }
}
