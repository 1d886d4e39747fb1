// Stand-in for Minecraft 1.20.1 (not the game's code): a number-valued NBT tag.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number m_8103_();

    /**
     * Truncates, so -1.5 gives -1; the game's DoubleTag floors it to -2.
     */
    public int m_7047_() { return m_8103_().intValue(); }
    public byte m_7063_() { return m_8103_().byteValue(); }

    @Override public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumericTag) o).m_8103_().equals(m_8103_());
    }
    @Override public int hashCode() { return m_8103_().hashCode(); }
    @Override public String toString() { return String.valueOf(m_8103_()); }
}
