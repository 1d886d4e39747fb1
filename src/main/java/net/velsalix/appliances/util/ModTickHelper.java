/*
 * Counts ticks in a cycle of length wrapAt and answers whether the current count falls on an
 * interval. tick() must be called once per game tick, because everySeconds assumes 20 calls per
 * second.
 */
package net.velsalix.appliances.util;

public class ModTickHelper {
    private int tickCounter = 0;
    private final int wrapAt;

    public ModTickHelper(int wrapAtTicks) {
        this.wrapAt = wrapAtTicks;
    }

    public void tick() {
        // With wrapAt 100 the counter runs 0 to 99. everyTicks(30) fires at 0, 30, 60 and 90, and
        // then again only ten ticks later at the wrap.
        tickCounter = (tickCounter + 1) % wrapAt;
    }

    public boolean everySeconds(int seconds) {
        // everySeconds(3) is true when the counter is a multiple of 60.
        return tickCounter % (20 * seconds) == 0;
    }

    public boolean everyTicks(int ticks) {
        return tickCounter % ticks == 0;
    }

    public int getTickCounter() {
        return tickCounter;
    }
}
