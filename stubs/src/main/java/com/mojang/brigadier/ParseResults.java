// Stand-in for Mojang's brigadier (not its code): the outcome of parsing one input for one source.
package com.mojang.brigadier;

import java.util.Collections;
import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class ParseResults<S> {
    private final String input;
    private final S source;
    private final List<CommandNode<S>> nodes;
    /**
     * One error is kept, where brigadier's ParseResults keeps a map of exceptions by node.
     */
    private final CommandSyntaxException error;

    public ParseResults(String input, S source, List<CommandNode<S>> nodes, CommandSyntaxException error) {
        this.input = input;
        this.source = source;
        this.nodes = List.copyOf(nodes);
        this.error = error;
    }

    public String getInput() {
        return input;
    }

    public S getSource() {
        return source;
    }

    public List<CommandNode<S>> getNodes() {
        return Collections.unmodifiableList(nodes);
    }

    public CommandSyntaxException getError() {
        return error;
    }
}
