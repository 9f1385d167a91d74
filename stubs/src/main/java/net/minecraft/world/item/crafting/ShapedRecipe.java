// Stand-in for Minecraft's ShapedRecipe: a crafting pattern with a key, read from "crafting_shaped" JSON.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;

public class ShapedRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final int width;
    private final int height;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;

    public ShapedRecipe(ResourceLocation id, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
    }

    /** An item stack from {"item": id, "count": n}; the count is 1 when left out. */
    public static ItemStack m_151274_(JsonObject json) {
        if (json.has("nbt")) throw new UnsupportedOperationException("the stand-in does not read NBT in recipe results");
        int count = GsonHelper.getAsInt(json, "count", 1);
        if (count < 1) throw new JsonSyntaxException("Invalid output count: " + count);
        return new ItemStack(Ingredient.itemFromJson(json), count);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return width >= this.width && height >= this.height;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return result;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return ingredients;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.SHAPED_RECIPE;
    }

    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        @Override
        public ShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Map<Character, Ingredient> key = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : GsonHelper.m_13930_(json, "key").entrySet()) {
                if (entry.getKey().length() != 1) throw new JsonSyntaxException("Invalid key entry: '" + entry.getKey() + "' is an invalid symbol (must be 1 character only).");
                if (" ".equals(entry.getKey())) throw new JsonSyntaxException("Invalid key entry: ' ' is a reserved symbol.");
                key.put(entry.getKey().charAt(0), Ingredient.m_43917_(entry.getValue()));
            }
            JsonArray rows = GsonHelper.m_13933_(json, "pattern");
            if (rows.isEmpty() || rows.size() > 3) throw new JsonSyntaxException("Invalid pattern: must have between 1 and 3 rows");
            String[] pattern = new String[rows.size()];
            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = rows.get(i).getAsString();
                if (pattern[i].isEmpty() || pattern[i].length() > 3 || pattern[i].length() != pattern[0].length()) {
                    throw new JsonSyntaxException("Invalid pattern: each row must be the same width, 1 to 3 characters");
                }
            }
            // Unlike vanilla, rows and columns made only of spaces are kept rather than trimmed,
            // so they count in the width and height, and key symbols the pattern never uses are
            // not rejected.
            int width = pattern[0].length();
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(width * pattern.length, Ingredient.f_43901_);
            for (int row = 0; row < pattern.length; row++) {
                for (int column = 0; column < width; column++) {
                    char symbol = pattern[row].charAt(column);
                    if (symbol == ' ') continue;
                    Ingredient ingredient = key.get(symbol);
                    if (ingredient == null) throw new JsonSyntaxException("Pattern references symbol '" + symbol + "' but it's not defined in the key");
                    ingredients.set(row * width + column, ingredient);
                }
            }
            return new ShapedRecipe(id, width, pattern.length, ingredients, m_151274_(GsonHelper.m_13930_(json, "result")));
        }

        @Override
        public ShapedRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            throw new UnsupportedOperationException("the stand-in does not send vanilla recipes over the network");
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ShapedRecipe recipe) {
            throw new UnsupportedOperationException("the stand-in does not send vanilla recipes over the network");
        }
    }
}
