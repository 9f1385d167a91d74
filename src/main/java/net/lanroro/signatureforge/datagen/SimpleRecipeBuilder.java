/*
 * Collects the inputs, outputs, hardness and source of one recipe, then hands a FinishedRecipe to
 * the data generator consumer, which turns those fields into recipe JSON for
 * SimpleRecipe.Serializer.INSTANCE. The setters return the builder so calls can be chained, and
 * save should be the last call. save stores the id and passes the builder itself, not a snapshot,
 * to the nested SimpleFinishedRecipe, which reads the fields only when it is serialized. Changes
 * made to the builder after save are therefore seen by that recipe if the consumer serializes it
 * later.
 */
package net.lanroro.signatureforge.datagen;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.lanroro.signatureforge.recipe.SimpleRecipe;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class SimpleRecipeBuilder {
    private final List<Ingredient> inputs = new ArrayList<>();
    private final List<ItemStack> outputs = new ArrayList<>();
    /**
     * These defaults, hardness 1 and source "default", are written unchanged when setHardness or
     * setSource is never called.
     */
    private int hardness = 1;
    private String source = "default";
    /**
     * Stays null until save sets it, and m_6445_ returns whatever it holds.
     */
    private ResourceLocation id;

    public static SimpleRecipeBuilder builder() {
        return new SimpleRecipeBuilder();
    }

    public SimpleRecipeBuilder addInput(Ingredient ingredient) {
        inputs.add(ingredient);
        return this;
    }

    public SimpleRecipeBuilder addInput(ItemStack stack) {
        // The stack is turned into an Ingredient through Ingredient.m_43927_, so both overloads
        // leave the list holding only Ingredient values.
        inputs.add(Ingredient.m_43927_(stack));
        return this;
    }

    public SimpleRecipeBuilder addOutput(ItemStack stack) {
        outputs.add(stack.m_41777_());
        return this;
    }

    /**
     * Works like the one-argument overload, but calls m_41764_ with count on the value from
     * m_41777_ before storing it.
     */
    public SimpleRecipeBuilder addOutput(ItemStack stack, int count) {
        ItemStack copy = stack.m_41777_();
        copy.m_41764_(count);
        outputs.add(copy);
        return this;
    }

    public SimpleRecipeBuilder setHardness(int hardness) {
        this.hardness = hardness;
        return this;
    }

    public SimpleRecipeBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public void save(Consumer<FinishedRecipe> consumer, ResourceLocation id) {
        this.id = id;
        consumer.accept(new SimpleFinishedRecipe(this));
    }

    /**
     * The id path is prefixed with the current source, so setSource must come before this call.
     * For example, source "crusher" and path "nickel_dust" give
     * signatureforge:crusher/nickel_dust, and with no setSource call they give
     * signatureforge:default/nickel_dust.
     */
    public void save(Consumer<FinishedRecipe> consumer, String path) {
        save(consumer, ResourceLocation.fromNamespaceAndPath("signatureforge", source + "/" + path));
    }

    private static class SimpleFinishedRecipe implements FinishedRecipe {
        private final SimpleRecipeBuilder builder;
        public SimpleFinishedRecipe(SimpleRecipeBuilder builder) {
            this.builder = builder;
        }

        @Override
        public void m_7917_(JsonObject json) {
            json.addProperty("hardness", builder.hardness);
            json.addProperty("source", builder.source);

            JsonArray inputArray = new JsonArray();
            for (Ingredient ingredient : builder.inputs) {
                // Each ingredient contributes whatever JSON its m_43942_ returns, kept in the same
                // order the inputs were added.
                inputArray.add(ingredient.m_43942_());
            }
            json.add("input", inputArray);

            JsonArray outputArray = new JsonArray();
            for (ItemStack stack : builder.outputs) {
                JsonObject stackJson = new JsonObject();
                // The item is written as the string form of its ForgeRegistries.ITEMS key.
                stackJson.addProperty("item", ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
                // "count" is added only when m_41613_ is above 1, so a value of 1, 0 or less
                // leaves the field out entirely.
                if (stack.m_41613_() > 1) {
                    stackJson.addProperty("count", stack.m_41613_());
                }
                // When m_41782_ is true, the m_41783_ value is stored as a single string under
                // "nbt" rather than as a nested JSON object.
                if (stack.m_41782_()) {
                    String nbtString = stack.m_41783_().toString();
                    stackJson.addProperty("nbt", nbtString);
                }
                outputArray.add(stackJson);
            }
            json.add("output", outputArray);
        }

        @Override
        public ResourceLocation m_6445_() {
            return builder.id;
        }

        @Override
        public RecipeSerializer<?> m_6637_() {
            return SimpleRecipe.Serializer.INSTANCE;
        }

        /**
         * This override and the next both return null, so the written recipe depends only on
         * m_7917_, m_6445_ and the serializer.
         */
        @Nullable
        @Override
        public JsonObject m_5860_() {
            return null;
        }

        @Nullable
        @Override
        public ResourceLocation m_6448_() {
            return null;
        }
    }
}
