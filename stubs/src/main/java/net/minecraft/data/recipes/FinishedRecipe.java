// Stand-in for Minecraft's FinishedRecipe: a recipe built in a data run, ready to be written as JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;

public interface FinishedRecipe {
    /** Writes the recipe's own fields (all but "type"). */
    void m_7917_(JsonObject json);

    ResourceLocation m_6445_();

    RecipeSerializer<?> m_6637_();

    JsonObject m_5860_();

    ResourceLocation m_6448_();

    /** The recipe file: "type" is the serializer's registry id, then the recipe's fields. */
    default JsonObject serializeRecipe() {
        ResourceLocation type = BuiltInRegistries.RECIPE_SERIALIZER.getKey(m_6637_());
        if (type == null) throw new IllegalStateException("Recipe " + m_6445_() + " has an unregistered serializer " + m_6637_());
        JsonObject json = new JsonObject();
        json.addProperty("type", type.toString());
        m_7917_(json);
        return json;
    }
}
