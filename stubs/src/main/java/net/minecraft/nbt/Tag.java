// Stand-in for Minecraft 1.20.1 (not the game's code): the base of the in-memory NBT values.
package net.minecraft.nbt;

public interface Tag {
    // Type ids (used by FriendlyByteBuf).
    byte f_178193_ = 1;   // byte
    byte f_178194_ = 2;   // short
    byte f_178195_ = 3;   // int
    byte f_178196_ = 4;   // long
    byte f_178197_ = 5;   // float
    byte f_178198_ = 6;   // double
    byte f_178199_ = 8;   // string
    byte f_178200_ = 9;   // list
    byte f_178201_ = 10;  // compound
    byte f_178202_ = 99;  // any number

    /** Type id of this tag. */
    byte m_7060_();

    /** Deep copy. */
    Tag m_6426_();

    /** Text form. */
    default String m_7916_() {
        return toString();
    }
}
