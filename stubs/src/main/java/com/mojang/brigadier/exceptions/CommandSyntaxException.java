// Stand-in for Mojang's brigadier (not its code): a parse or execution error with the input position.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private static final int CONTEXT_AMOUNT = 10;

    private final String rawMessage;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String rawMessage, String input, int cursor) {
        super(rawMessage, null, false, false);
        this.rawMessage = rawMessage;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        if (input == null || cursor < 0) return rawMessage;
        int from = Math.max(0, cursor - CONTEXT_AMOUNT);
        // The cursor is clamped to the input length here; brigadier's substring up to the cursor
        // would throw past the end.
        String context = (from > 0 ? "..." : "") + input.substring(from, Math.min(cursor, input.length()));
        return rawMessage + " at position " + cursor + ": " + context + "<--[HERE]";
    }
}
