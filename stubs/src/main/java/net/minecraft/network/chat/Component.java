// Stand-in for Minecraft 1.20.1 (not the game's code): chat text: literal or translatable, with style and siblings.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public interface Component {
    String getString();

    default FormattedCharSequence m_7532_() {
        return FormattedCharSequence.standInOf(this);
    }

    static MutableComponent m_237113_(String text) {
        return MutableComponent.standInLiteral(text);
    }

    static MutableComponent m_237115_(String key) {
        return MutableComponent.standInTranslatable(key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return MutableComponent.standInTranslatable(key, args);
    }

    static MutableComponent m_237119_() {
        return MutableComponent.standInLiteral("");
    }
}
