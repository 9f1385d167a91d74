// Stand-in for Minecraft's RecipeProvider: collects a mod's recipes and writes each to data/<ns>/recipes/<path>.json.
package net.minecraft.data.recipes;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput output;

    public RecipeProvider(PackOutput output) {
        this.output = output;
    }

    protected abstract void m_245200_(Consumer<FinishedRecipe> writer);

    /** Writes every recipe; advancements are not written by the stand-in. */
    @Override
    public void run(CachedOutput cache) throws IOException {
        Set<ResourceLocation> ids = new HashSet<>();
        try {
            // Recipes are written one by one as they arrive, and the first write error stops the
            // run, whereas Minecraft's provider collects every write into one returned future.
            m_245200_(recipe -> {
                ResourceLocation id = recipe.m_6445_();
                if (!ids.add(id)) throw new IllegalStateException("Duplicate recipe " + id);
                try {
                    cache.writeJson(output.dataPath(id, "recipes"), recipe.serializeRecipe());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }

    @Override
    public String getName() {
        return "Recipes";
    }

    protected static String m_176602_(ItemLike item) {
        return "has_" + m_176632_(item);
    }

    protected static String m_176632_(ItemLike item) {
        return BuiltInRegistries.ITEM.getKey(item.asItem()).m_135815_();
    }

    protected static InventoryChangeTrigger.TriggerInstance m_125977_(ItemLike item) {
        return new InventoryChangeTrigger.TriggerInstance(List.of(item.asItem()));
    }
}
