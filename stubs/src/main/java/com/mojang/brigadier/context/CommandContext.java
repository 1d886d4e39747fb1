// Stand-in for Mojang's brigadier (not its code): what an executing command sees: its source and input.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;

public class CommandContext<S> {
    private final S source;

    public CommandContext(S source, String input, Command<S> command) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
