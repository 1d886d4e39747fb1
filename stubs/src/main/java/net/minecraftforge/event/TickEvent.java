// Stand-in for Forge 47 (not Forge's code): tick events with their START/END phase.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    public enum Type {
        LEVEL,
        CLIENT,
        SERVER
    }

    public enum Phase {
        START,
        END
    }

    public final Phase phase;

    public TickEvent(Type type, Phase phase) {
        this.phase = phase;
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(Type.CLIENT, phase);
        }
    }
}
