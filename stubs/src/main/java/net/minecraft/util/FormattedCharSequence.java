// Stand-in for Minecraft 1.20.1 (not the game's code): one styled line of text, as screens hand to tooltips.
package net.minecraft.util;

import net.minecraft.network.chat.Component;

public interface FormattedCharSequence {
    /** Stand-in: the component this line shows. */
    Component standInComponent();

    /** Stand-in: the plain text of this line, translations resolved. */
    default String standInText() {
        return standInComponent().getString();
    }

    /** Stand-in: a line showing the given component (what {@code Component.m_7532_()} returns). */
    static FormattedCharSequence standInOf(Component component) {
        return () -> component;
    }
}
