// Stand-in for Minecraft 1.20.1 (not the game's code): the chat colours and formats.
package net.minecraft;

/**
 * Thirteen constants, so ordinal() and values() differ from the game's twenty-two.
 */
public enum ChatFormatting {
    DARK_GREEN('2', 0x00AA00),
    DARK_RED('4', 0xAA0000),
    GRAY('7', 0xAAAAAA),
    DARK_GRAY('8', 0x555555),
    AQUA('b', 0x55FFFF),
    RED('c', 0xFF5555),
    YELLOW('e', 0xFFFF55),
    OBFUSCATED('k', -1),
    BOLD('l', -1),
    STRIKETHROUGH('m', -1),
    UNDERLINE('n', -1),
    ITALIC('o', -1),
    RESET('r', -1);

    private final char code;
    private final int rgb;

    ChatFormatting(char code, int rgb) {
        this.code = code;
        this.rgb = rgb;
    }

    public boolean isColor() {
        return rgb >= 0;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
