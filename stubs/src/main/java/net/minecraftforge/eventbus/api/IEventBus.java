// Stand-in for Forge 47's event bus (not Forge's code): listeners by event type; post delivers to the matching ones.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Adds a listener; its event type is read from the consumer's type argument. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** An object with {@code @SubscribeEvent} instance methods, or a Class with static ones. */
    void register(Object target);

    /** Delivers the event to every listener whose parameter type accepts it; true when it was canceled. */
    boolean post(Event event);
}
