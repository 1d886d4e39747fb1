// Stand-in for Minecraft 1.20.1 (not the game's code): a named block-state property with a fixed list of values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    /** Stand-in helper: the property's name. */
    public String getName() { return name; }

    /** Stand-in helper: the value class. */
    public Class<T> getValueClass() { return clazz; }

    /** Stand-in helper: every value, in order; the first one is the value of StateDefinition.any(). */
    public abstract List<T> getPossibleValues();

    /** Stand-in helper: the value's name as written in block state files. */
    public String getName(T value) { return value.toString(); }

    @Override
    public String toString() { return getClass().getSimpleName() + "{" + name + "=" + getPossibleValues() + "}"; }
}
