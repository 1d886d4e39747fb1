// Stand-in for Minecraft 1.20.1 (not the game's code): one styled line of text, as screens hand to tooltips.
package net.minecraft.util;

import net.minecraft.network.chat.Component;

public interface FormattedCharSequence {
    Component standInComponent();

    default String standInText() {
        return standInComponent().getString();
    }

    static FormattedCharSequence standInOf(Component component) {
        return () -> component;
    }
}
