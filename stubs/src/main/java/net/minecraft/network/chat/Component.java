// Stand-in for Minecraft 1.20.1 (not the game's code): chat text: literal or translatable, with style and siblings.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.util.FormattedCharSequence;

public interface Component {
    /** The text with translations resolved (en_us) and siblings appended. */
    String getString();

    /** getStyle */
    Style m_7383_();

    /** getSiblings */
    List<Component> m_7360_();

    /** getVisualOrderText: the line a screen draws. */
    default FormattedCharSequence m_7532_() {
        return FormattedCharSequence.standInOf(this);
    }

    /** literal */
    static MutableComponent m_237113_(String text) {
        return MutableComponent.standInLiteral(text);
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return MutableComponent.standInTranslatable(key, new Object[0]);
    }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return MutableComponent.standInTranslatable(key, args);
    }

    /** empty */
    static MutableComponent m_237119_() {
        return MutableComponent.standInLiteral("");
    }
}
