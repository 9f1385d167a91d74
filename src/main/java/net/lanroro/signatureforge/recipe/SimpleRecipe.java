/*
 * Recipe with any number of ingredient inputs and output stacks, an integer hardness and a source
 * id string. Matching tests ingredient i against container slot i. assemble returns copies of
 * every output, while the single-stack methods return only the first one. The nested Serializer
 * reads the "input", "output", "hardness" and "source" JSON fields. Its network form is, in order,
 * the input count, the inputs, the output count, the outputs, the hardness and the source.
 */
package net.lanroro.signatureforge.recipe;

import com.google.gson.JsonObject;

import java.util.List;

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

public class SimpleRecipe implements Recipe<SimpleContainer> {
    private final NonNullList<Ingredient> inputs;
    private final NonNullList<ItemStack> outputs;
    private final ResourceLocation id;
    private final int hardness;
    /**
     * A recipe counts as valid for a source only when this equals the argument of sourceIsValid
     * exactly, case included.
     */
    private final String sourceId;

    public SimpleRecipe(NonNullList<Ingredient> inputs, NonNullList<ItemStack> outputs,
                      ResourceLocation id, int hardness, String sourceId) {
        this.inputs = inputs;
        this.outputs = outputs;
        this.id = id;
        this.hardness = hardness;
        this.sourceId = sourceId;
    }

    @Override
    public final boolean m_5818_(SimpleContainer container, Level level) {
        // No match is ever reported when level.m_5776_() is true.
        if(level.m_5776_()) return false;

        // Order matters: inputs [A, B] need A in slot 0 and B in slot 1. Slots past the ingredient
        // count are never checked, and an empty ingredient list matches any container.
        var i = 0;
        for(Ingredient ing : inputs) {
            if(!ing.test(container.m_8020_(i))) return false;
            i++;
        }

        return true;
    }

    @Deprecated
    @Override
    public final ItemStack m_5874_(SimpleContainer container, RegistryAccess registry) {
        // Only the first output is returned, as a copy, and an empty output list gives
        // ItemStack.f_41583_; assemble returns all outputs.
        return outputs.isEmpty() ? ItemStack.f_41583_ : outputs.get(0).m_41777_();
    }

    public final List<ItemStack> assemble(SimpleContainer container) {
        // The returned list is unmodifiable and holds copies, so callers can't change the recipe's
        // outputs through it.
        return this.outputs.stream().map(ItemStack::m_41777_).toList();
    }

    @Override
    public final boolean m_8004_(int width, int height) {
        // Any grid size fits, since matching uses container slot indices rather than a grid.
        return true;
    }

    @Deprecated
    @Override
    public final ItemStack m_8043_(RegistryAccess registry) {
        return outputs.isEmpty() ? ItemStack.f_41583_ : outputs.get(0).m_41777_();
    }

    public final List<ItemStack> getResultItems() {
        // The list is unmodifiable but holds the stored stacks themselves, not copies, so callers
        // must not alter them.
        return this.outputs.stream().toList();
    }

    @Override
    public final NonNullList<Ingredient> m_7527_() {
        return inputs;
    }

    public final int getHardness() {
        return this.hardness;
    }

    public final String getSourceId() {
        return this.sourceId;
    }

    public final boolean sourceIsValid(String sourceId) {
        // The argument must not be null, because equals is called on it; a null stored sourceId
        // simply gives false.
        return sourceId.equals(this.sourceId);
    }

    @Override
    public final ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public final RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public final RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }

    public static class Type implements RecipeType<SimpleRecipe> {
        public static final SimpleRecipe.Type INSTANCE = new SimpleRecipe.Type();

        public static final String ID = "simple";
    }

    public static class Serializer implements RecipeSerializer<SimpleRecipe> {
        public static final SimpleRecipe.Serializer INSTANCE = new SimpleRecipe.Serializer();

        public static final ResourceLocation ID =
                ResourceLocation.fromNamespaceAndPath("signatureforge", "simple");

        @Override
        public SimpleRecipe m_6729_(ResourceLocation recipeID, JsonObject serializedRecipe) {
            // Both lists start empty and grow to the JSON array lengths, so a recipe can have any
            // number of inputs and outputs, including none.
            NonNullList<ItemStack> output = NonNullList.m_122779_();
            NonNullList<Ingredient> input = NonNullList.m_122779_();
            int hardness = GsonHelper.m_13927_(serializedRecipe, "hardness");
            String source = GsonHelper.m_13906_(serializedRecipe, "source");

            // Each "output" element must be a JSON object, since a non-object element makes
            // getAsJsonObject throw.
            output.addAll(GsonHelper.m_13933_(serializedRecipe, "output").asList()
                    .stream().map(x -> ShapedRecipe.m_151274_(x.getAsJsonObject())).toList());

            input.addAll(GsonHelper.m_13933_(serializedRecipe, "input").asList()
                    .stream().map(Ingredient::m_43917_).toList());

            return new SimpleRecipe(input, output, recipeID, hardness, source);
        }

        @Override
        public @Nullable SimpleRecipe m_8005_(ResourceLocation recipeID, FriendlyByteBuf buffer) {
            // The counts written by m_6178_ size each list before it is filled. The input block,
            // output block, hardness and source must therefore keep the same order on both sides.
            NonNullList<Ingredient> input = NonNullList.m_122780_(buffer.readInt(), Ingredient.f_43901_);
            for (int i = 0; i < input.size(); i++) {
                input.set(i, Ingredient.m_43940_(buffer));
            }

            NonNullList<ItemStack> output = NonNullList.m_122780_(buffer.readInt(), ItemStack.f_41583_);
            for (int i = 0; i < output.size(); i++) {
                output.set(i, buffer.m_130267_());
            }

            int hardness = buffer.readInt();
            String source = buffer.m_130277_();

            return new SimpleRecipe(input, output, recipeID, hardness, source);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, SimpleRecipe recipe) {
            buffer.writeInt(recipe.inputs.size());
            for (Ingredient ingredient : recipe.inputs) {
                ingredient.m_43923_(buffer);
            }

            buffer.writeInt(recipe.outputs.size());
            for (ItemStack stack : recipe.outputs) {
                buffer.writeItemStack(stack, false);
            }

            buffer.writeInt(recipe.hardness);

            // The source goes last, matching the final read in m_8005_.
            buffer.m_130070_(recipe.sourceId);
        }
    }
}
