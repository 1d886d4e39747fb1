// Stand-in for Forge 47's event bus (not Forge's code): listeners by event type; post delivers to the matching ones.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> consumer);

    void register(Object target);

    boolean post(Event event);
}
