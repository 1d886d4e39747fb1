// Stand-in for Minecraft 1.20.1 (not the game's code): a vibration-style game event, recorded by the level.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157792_ = new GameEvent("block_change");

    public static final GameEvent f_157797_ = new GameEvent("block_place");

    public static final GameEvent f_157794_ = new GameEvent("block_destroy");

    public static final GameEvent f_157812_ = new GameEvent("explode");

    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "GameEvent{" + name + "}";
    }
}
