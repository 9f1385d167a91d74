// Stand-in for Minecraft's Commands: the server's command dispatcher, with the host's setblock, give and gamerule.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;

import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;

/**
 * Registers setblock, give and gamerule on a Brigadier dispatcher and sends any syntax or
 * execution error back in red. Unlike Minecraft, setblock takes no mode or block state, and give
 * has no target selector and fills the running player's inventory. Gamerule values are read as
 * plain words and checked only when set.
 */
public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands(CommandBuildContext context) {
        dispatcher.register(m_82127_("setblock").requires(source -> source.m_6761_(2))
                .then(m_82129_("pos", BlockPosArgument.m_118239_())
                        .then(m_82129_("block", new BlockIdArgument()).executes(Commands::setBlock))));
        dispatcher.register(m_82127_("give").requires(source -> source.m_6761_(2))
                .then(m_82129_("item", ItemArgument.m_235279_(context)).executes(ctx -> give(ctx, 1))
                        .then(m_82129_("count", StringArgumentType.word()).executes(ctx -> give(ctx, parseInt(StringArgumentType.getString(ctx, "count")))))));
        LiteralArgumentBuilder<CommandSourceStack> gamerule = m_82127_("gamerule").requires(source -> source.m_6761_(2));
        for (Map.Entry<GameRules.Key<?>, GameRules.Type<?>> rule : GameRules.types().entrySet()) {
            GameRules.Key<?> key = rule.getKey();
            gamerule.then(m_82127_(key.name()).executes(ctx -> queryRule(ctx, key))
                    .then(m_82129_("value", StringArgumentType.word()).executes(ctx -> setRule(ctx, key))));
        }
        dispatcher.register(gamerule);
    }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /** Runs a command line (with or without its leading '/'); a syntax error is sent back to the source. */
    public int performPrefixedCommand(CommandSourceStack source, String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }

    private static int parseInt(String text) throws CommandSyntaxException {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + text + "'");
        }
    }

    private static int setBlock(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        BlockPos pos = BlockPosArgument.m_264582_(ctx, "pos");
        Block block = ctx.getArgument("block", Block.class);
        if (!ctx.getSource().m_81372_().m_7731_(pos, block.m_49966_(), 2)) throw new CommandSyntaxException("Could not set the block");
        ctx.getSource().m_288197_(() -> Component.m_237113_("Changed the block at " + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_()), true);
        return 1;
    }

    private static int give(CommandContext<CommandSourceStack> ctx, int count) throws CommandSyntaxException {
        // Only one stack is made, so a count above the item's stack size fails here: 100 of a
        // 64-stack item throws. Minecraft splits such a count over several stacks.
        ItemStack stack = ItemArgument.m_120963_(ctx, "item").m_120980_(count, false);
        String given = stack.m_41613_() + " [" + stack.m_41611_().getString() + "]";
        ctx.getSource().m_81375_().getInventory().add(stack);
        ctx.getSource().m_288197_(() -> Component.m_237113_("Gave " + given + " to " + ctx.getSource().getPlayer().getName()), true);
        return 1;
    }

    private static int queryRule(CommandContext<CommandSourceStack> ctx, GameRules.Key<?> key) {
        String value = ctx.getSource().m_81372_().m_46469_().getRule(key).serialize();
        ctx.getSource().m_288197_(() -> Component.m_237113_("Gamerule " + key.name() + " is currently set to: " + value), false);
        return 1;
    }

    private static int setRule(CommandContext<CommandSourceStack> ctx, GameRules.Key<?> key) throws CommandSyntaxException {
        String value = StringArgumentType.getString(ctx, "value");
        GameRules.Value<?> rule = ctx.getSource().m_81372_().m_46469_().getRule(key);
        if (!rule.setFromString(value)) throw new CommandSyntaxException("Invalid value '" + value + "' for gamerule " + key.name());
        ctx.getSource().m_288197_(() -> Component.m_237113_("Gamerule " + key.name() + " is now set to: " + rule.serialize()), true);
        return 1;
    }

    /** A block id, as the host's setblock reads it (block states are not parsed). */
    private static class BlockIdArgument implements ArgumentType<Block> {
        @Override
        public Block parse(StringReader reader) throws CommandSyntaxException {
            int start = reader.getCursor();
            while (reader.canRead() && reader.peek() != ' ') reader.skip();
            String id = reader.getString().substring(start, reader.getCursor());
            ResourceLocation location;
            try {
                location = ResourceLocation.parse(id);
            } catch (IllegalArgumentException e) {
                throw new CommandSyntaxException("Invalid ID at position " + start + ": " + id);
            }
            if (!BuiltInRegistries.BLOCK.containsKey(location)) throw new CommandSyntaxException("Unknown block type '" + location + "'");
            return BuiltInRegistries.BLOCK.get(location);
        }
    }
}
