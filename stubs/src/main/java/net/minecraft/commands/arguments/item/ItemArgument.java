// Stand-in for Minecraft's ItemArgument: an item id in a command (without NBT).
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Reads only the id. An NBT tag in braces after it, which Minecraft's item argument accepts, is
 * left unread, so the command then fails to parse.
 */
public class ItemArgument implements ArgumentType<ItemInput> {
    private ItemArgument() {
    }

    public static ItemArgument m_235279_(CommandBuildContext context) {
        return new ItemArgument();
    }

    public static ItemInput m_120963_(CommandContext<?> context, String name) {
        return context.getArgument(name, ItemInput.class);
    }

    @Override
    public ItemInput parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && (StringReader.isAllowedInUnquotedString(reader.peek()) || reader.peek() == ':' || reader.peek() == '/')) {
            reader.skip();
        }
        String id = reader.getString().substring(start, reader.getCursor());
        ResourceLocation location;
        try {
            location = ResourceLocation.parse(id);
        } catch (IllegalArgumentException e) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Invalid ID at position " + start + ": " + id);
        }
        if (!BuiltInRegistries.ITEM.containsKey(location)) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Unknown item '" + location + "'");
        }
        return new ItemInput(BuiltInRegistries.ITEM.get(location));
    }
}
