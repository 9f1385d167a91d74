// Stand-in for Brigadier's CommandDispatcher: parses and runs command lines against a node tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public CommandDispatcher() {
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
        // Returns the node kept in the tree, which after a merge is the earlier one; Brigadier
        // returns the node just built.
        return (LiteralCommandNode<S>) root.getChild(command.getLiteral());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            boolean first = node == root;
            if (!first) {
                if (reader.peek() != ' ') {
                    throw incorrect(reader, input);
                }
                reader.skip();
            }
            CommandNode<S> next = matchLiteral(node, reader, source);
            if (next == null) {
                next = matchArgument(node, reader, source, arguments);
            }
            if (next == null) {
                throw first ? new CommandSyntaxException("Unknown command: " + input) : incorrect(reader, input);
            }
            node = next;
        }
        if (node == root) {
            throw new CommandSyntaxException("Unknown command: " + input);
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        // The context holds only source, input and parsed arguments, with none of Brigadier's
        // node, range or redirect data.
        return node.getCommand().run(new CommandContext<>(source, input, arguments));
    }

    private CommandNode<S> matchLiteral(CommandNode<S> node, StringReader reader, S source) {
        String input = reader.getString();
        int end = input.indexOf(' ', reader.getCursor());
        if (end < 0) {
            end = input.length();
        }
        String word = input.substring(reader.getCursor(), end);
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode && child.canUse(source) && child.getName().equals(word)) {
                reader.setCursor(end);
                return child;
            }
        }
        return null;
    }

    // Tries each argument child in order; if none matches, rethrows the first parse error met.
    private CommandNode<S> matchArgument(CommandNode<S> node, StringReader reader, S source,
                                         Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException error = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (!(child instanceof ArgumentCommandNode<S, ?> argument) || !child.canUse(source)) {
                continue;
            }
            try {
                Object value = argument.getType().parse(reader);
                boolean atBoundary = !reader.canRead() || reader.peek() == ' ';
                // A parse that stops mid-word is dropped with no error recorded, where Brigadier
                // reports that an argument separator was expected.
                if (reader.getCursor() > start && atBoundary) {
                    arguments.put(child.getName(), value);
                    return child;
                }
            } catch (CommandSyntaxException e) {
                if (error == null) {
                    error = e;
                }
            }
            reader.setCursor(start);
        }
        if (error != null) {
            throw error;
        }
        return null;
    }

    private static CommandSyntaxException incorrect(StringReader reader, String input) {
        return new CommandSyntaxException("Incorrect argument for command at position " + reader.getCursor() + ": " + input);
    }
}
