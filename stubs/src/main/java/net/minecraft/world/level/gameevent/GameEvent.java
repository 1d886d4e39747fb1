// Stand-in for Minecraft 1.20.1 (not the game's code): a vibration-style game event, recorded by the level.
package net.minecraft.world.level.gameevent;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class GameEvent {
    public static final GameEvent f_157792_ = new GameEvent("block_change");

    public static final GameEvent f_157797_ = new GameEvent("block_place");

    public static final GameEvent f_157794_ = new GameEvent("block_destroy");

    public static final GameEvent f_157776_ = new GameEvent("prime_fuse");

    public static final GameEvent f_157812_ = new GameEvent("explode");

    public static final GameEvent f_157781_ = new GameEvent("shear");

    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    public String m_157821_() {
        return name;
    }

    @Override
    public String toString() {
        return "GameEvent{" + name + "}";
    }

    public record Context(@Nullable Entity f_223711_, @Nullable BlockState f_223712_) {
        public static Context m_223717_(@Nullable Entity entity) {
            return new Context(entity, null);
        }

        public static Context m_223722_(@Nullable BlockState state) {
            return new Context(null, state);
        }

        public static Context m_223719_(@Nullable Entity entity, @Nullable BlockState state) {
            return new Context(entity, state);
        }
    }
}
