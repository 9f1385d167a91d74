// Stand-in for Forge's ForgeHooks: the burn time of a furnace fuel.
package net.minecraftforge.common;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;

public final class ForgeHooks {
    /** Burn times, in ticks, of the stand-in's vanilla items that are furnace fuel. */
    private static final Map<Item, Integer> FUEL = Map.of(Items.f_42398_, 100);

    private ForgeHooks() {
    }

    public static int getBurnTime(ItemStack stack, RecipeType<?> recipeType) {
        return stack.m_41619_() ? 0 : FUEL.getOrDefault(stack.m_41720_(), 0);
    }
}
