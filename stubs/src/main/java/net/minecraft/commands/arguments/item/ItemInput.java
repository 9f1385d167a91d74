// Stand-in for Minecraft's ItemInput: an item parsed from a command, made into stacks on demand.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Holds only the item, and no NBT is put on the stacks it makes, unlike Minecraft's.
 */
public class ItemInput {
    private final Item item;

    public ItemInput(Item item) {
        this.item = item;
    }

    public ItemStack m_120980_(int count, boolean allowOversizedStacks) throws CommandSyntaxException {
        ItemStack stack = new ItemStack(item, count);
        if (!allowOversizedStacks && count > stack.m_41741_()) {
            throw new CommandSyntaxException("Can't give more than " + stack.m_41741_() + " of " + BuiltInRegistries.ITEM.getKey(item));
        }
        return stack;
    }
}
