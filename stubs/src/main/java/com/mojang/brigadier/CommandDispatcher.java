// Stand-in for Mojang's brigadier (not its code): holds the command tree, parses input for a source and runs it.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Only literal words split on single spaces are matched, and a child the source cannot use
     * counts as missing; brigadier also parses argument nodes.
     */
    public ParseResults<S> parse(String input, S source) {
        List<CommandNode<S>> nodes = new ArrayList<>();
        CommandNode<S> node = root;
        int cursor = 0;
        String[] words = input.isEmpty() ? new String[0] : input.split(" ", -1);
        for (String word : words) {
            CommandNode<S> child = node.getChild(word);
            if (child == null || !child.canUse(source)) {
                String message = nodes.isEmpty() ? "Unknown command" : "Incorrect argument for command";
                return new ParseResults<>(input, source, nodes, new CommandSyntaxException(message, input, cursor));
            }
            nodes.add(child);
            node = child;
            cursor += word.length() + 1;
        }
        if (nodes.isEmpty() || node.getCommand() == null) {
            return new ParseResults<>(input, source, nodes,
                    new CommandSyntaxException("Unknown or incomplete command", input, input.length()));
        }
        return new ParseResults<>(input, source, nodes, null);
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getError() != null) throw parse.getError();
        Command<S> command = parse.getNodes().get(parse.getNodes().size() - 1).getCommand();
        return command.run(new CommandContext<>(parse.getSource(), parse.getInput(), command));
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }
}
