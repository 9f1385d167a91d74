// Stand-in for Minecraft's AbstractCookingRecipe: one ingredient cooked into a result, giving experience.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractCookingRecipe implements Recipe<Container> {
    private final RecipeType<?> type;
    private final ResourceLocation id;
    private final Ingredient ingredient;
    private final ItemStack result;
    private final float experience;
    private final int cookingTime;

    protected AbstractCookingRecipe(RecipeType<?> type, ResourceLocation id, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        this.type = type;
        this.id = id;
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return ingredient.test(container.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return result;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
        ingredients.add(ingredient);
        return ingredients;
    }

    public float m_43750_() {
        return experience;
    }

    public int getCookingTime() {
        return cookingTime;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return type;
    }

    public interface Factory<T extends AbstractCookingRecipe> {
        T create(ResourceLocation id, Ingredient ingredient, ItemStack result, float experience, int cookingTime);
    }

    /** Reads "ingredient", "result" (an item id, or an object with item and count), "experience" and "cookingtime". */
    public static class Serializer<T extends AbstractCookingRecipe> implements RecipeSerializer<T> {
        private final Factory<T> factory;
        private final int defaultCookingTime;

        public Serializer(Factory<T> factory, int defaultCookingTime) {
            this.factory = factory;
            this.defaultCookingTime = defaultCookingTime;
        }

        @Override
        public T m_6729_(ResourceLocation id, JsonObject json) {
            // Only the ingredient, result, experience and cooking time are read, whereas
            // Minecraft's cooking serializer also reads the recipe's "group" and "category" keys.
            JsonElement ingredientJson = json.has("ingredient") ? json.get("ingredient") : null;
            Ingredient ingredient = Ingredient.m_43917_(ingredientJson);
            JsonElement resultJson = json.get("result");
            ItemStack result;
            if (resultJson != null && resultJson.isJsonObject()) {
                result = ShapedRecipe.m_151274_(resultJson.getAsJsonObject());
            } else {
                JsonObject item = new JsonObject();
                item.addProperty("item", GsonHelper.m_13906_(json, "result"));
                result = ShapedRecipe.m_151274_(item);
            }
            float experience = GsonHelper.getAsFloat(json, "experience", 0.0F);
            int cookingTime = GsonHelper.getAsInt(json, "cookingtime", defaultCookingTime);
            return factory.create(id, ingredient, result, experience, cookingTime);
        }

        @Override
        public T m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // Minecraft's serializer reads the recipe back from the buffer, whereas this stub
            // throws, so cooking recipes can only come from JSON here.
            throw new UnsupportedOperationException("the stand-in does not send vanilla recipes over the network");
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, T recipe) {
            throw new UnsupportedOperationException("the stand-in does not send vanilla recipes over the network");
        }
    }
}
