/*
 * Recipe with two ingredient inputs, an optional catalysator stack, one output stack and an
 * integer hardness. Matching reads container slots 0 and 2 for the ingredients and slot 1 for the
 * catalysator. The nested Serializer builds recipes from JSON with exactly two ingredients. Its
 * network form is, in order, the ingredient count, the ingredients, the output, the catalysator
 * and the hardness. Type and Serializer each expose one shared INSTANCE, which the recipe returns
 * from m_6671_ and m_7707_.
 */
package net.lanroro.signatureforge.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class AlloyMakerRecipe implements Recipe<SimpleContainer> {
    private final int hardness;
    /**
     * The JSON reader always builds this with two entries, and matching reads indices 0 and 1
     * only.
     */
    private final NonNullList<Ingredient> inputItems;
    /**
     * A catalysator whose m_41619_() is true means no catalysator is required; see hasCatalysator.
     */
    private final ItemStack catalysator;
    private final ItemStack output;
    private final ResourceLocation id;

    public AlloyMakerRecipe(NonNullList<Ingredient> inputItems, ItemStack catalysator, ItemStack output,
                            ResourceLocation id, int hardness) {
        this.inputItems = inputItems;
        this.catalysator = catalysator;
        this.output = output;
        this.id = id;
        this.hardness = hardness;
    }

    @Override
    public boolean m_5818_(SimpleContainer container, Level level) {
        // No match is ever reported when level.m_5776_() is true.
        if(level.m_5776_()) {
            return false;
        }
        // Slot 1 holds the catalysator; an empty catalysator matches anything
        boolean catalysatorMatch = true;
        if(!catalysator.m_41619_()) {
            // The catalysator is compared by item identity only, so the count and tag of the slot
            // 1 stack are ignored.
            catalysatorMatch = catalysator.m_41720_() == container.m_8020_(1).m_41720_();
        }
        // Ingredient 0 must sit in slot 0 and ingredient 1 in slot 2; putting the same two items
        // the other way round does not match unless both ingredients accept both items.
        return inputItems.get(0).test(container.m_8020_(0)) &&
                inputItems.get(1).test(container.m_8020_(2)) &&
                catalysatorMatch;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return inputItems;
    }

    public boolean hasCatalysator() {
        return !catalysator.m_41619_();
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer, RegistryAccess pRegistryAccess) {
        // Returns a copy, so callers can't change the stored output through the result.
        return output.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Any grid size fits, since matching uses fixed container slots rather than a grid.
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return output.m_41777_();
    }

    /**
     * The registry argument is not read, which is why the serializer can pass null.
     */
    public ItemStack getCatalysatorItem(RegistryAccess registryAccess) {
        return catalysator.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return AlloyMakerRecipe.Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return AlloyMakerRecipe.Type.INSTANCE;
    }

    public int getHardness() {
        return hardness;
    }

    public static class Type implements RecipeType<AlloyMakerRecipe> {
        public static final AlloyMakerRecipe.Type INSTANCE = new AlloyMakerRecipe.Type();

        public static final String ID = "alloy_maker";
    }

    public static class Serializer implements RecipeSerializer<AlloyMakerRecipe> {
        public static final AlloyMakerRecipe.Serializer INSTANCE = new AlloyMakerRecipe.Serializer();

        public static final ResourceLocation ID =
                ResourceLocation.fromNamespaceAndPath("signatureforge", "alloy_maker");

        @Override
        public AlloyMakerRecipe m_6729_(ResourceLocation recipeID, JsonObject serializedRecipe) {
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(serializedRecipe, "output"));
            ItemStack catalysator = ShapedRecipe.m_151274_(GsonHelper.m_13930_(serializedRecipe, "catalysator"));
            JsonArray ingredients = GsonHelper.m_13933_(serializedRecipe, "ingredients");
            int hardness = GsonHelper.m_13927_(serializedRecipe, "hardness");

            // Exactly two slots are filled from the "ingredients" array; extra entries are
            // ignored, and fewer than two make ingredients.get throw.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(2, Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }

            return new AlloyMakerRecipe(inputs, catalysator, output, recipeID, hardness);
        }

        @Override
        public @Nullable AlloyMakerRecipe m_8005_(ResourceLocation recipeID, FriendlyByteBuf buffer) {
            // The count is read from the buffer rather than fixed at two, matching the size that
            // m_6178_ writes first.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buffer.readInt(), Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buffer));
            }

            ItemStack output = buffer.m_130267_();
            ItemStack catalysator = buffer.m_130267_();
            int hardness = buffer.readInt();
            return new AlloyMakerRecipe(inputs, catalysator, output, recipeID, hardness);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, AlloyMakerRecipe recipe) {
            buffer.writeInt(recipe.inputItems.size());

            for (Ingredient ingredient : recipe.m_7527_()) {
                ingredient.m_43923_(buffer);
            }

            // The order must mirror m_8005_: output before catalysator, then hardness. Null
            // registries are passed because both getters ignore their argument.
            buffer.writeItemStack(recipe.m_8043_(null), false);
            buffer.writeItemStack(recipe.getCatalysatorItem(null), false);
            buffer.writeInt(recipe.hardness);
        }
    }
}
