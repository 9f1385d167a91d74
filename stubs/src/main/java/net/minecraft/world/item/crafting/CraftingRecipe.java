// Stand-in for Minecraft's CraftingRecipe: a recipe of the crafting grid, which the stand-in does not have.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface CraftingRecipe extends Recipe<Container> {
    @Override
    default boolean m_5818_(Container container, Level level) {
        throw new UnsupportedOperationException("the stand-in has no crafting grid");
    }

    @Override
    default ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        throw new UnsupportedOperationException("the stand-in has no crafting grid");
    }

    @Override
    default RecipeType<?> m_6671_() {
        return RecipeType.CRAFTING;
    }
}
