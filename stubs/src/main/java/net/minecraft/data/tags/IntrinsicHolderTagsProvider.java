// Stand-in for Minecraft's IntrinsicHolderTagsProvider: collects a mod's tags of one registry and writes them as tag JSON.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public abstract class IntrinsicHolderTagsProvider<T> implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Function<T, ResourceLocation> idOf;
    private final String folder;
    private final Map<TagKey<T>, IntrinsicTagAppender<T>> tags = new LinkedHashMap<>();

    /** Tags go to data/<tag ns>/tags/<folder>/<tag path>.json; idOf gives the id written for a value. */
    protected IntrinsicHolderTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                                          String folder, Function<T, ResourceLocation> idOf) {
        this.output = output;
        this.lookupProvider = lookupProvider;
        this.folder = folder;
        this.idOf = idOf;
    }

    protected abstract void m_6577_(HolderLookup.Provider provider);

    /** The appender of that tag; asking again for the same tag gives the same appender. */
    protected IntrinsicTagAppender<T> m_206424_(TagKey<T> tag) {
        return tags.computeIfAbsent(tag, key -> new IntrinsicTagAppender<>(idOf));
    }

    @Override
    public void run(CachedOutput cache) throws IOException {
        tags.clear();
        m_6577_(lookupProvider.join());
        // Entries are written as given, whereas Minecraft's tag provider also checks every entry
        // against the registry lookup and fails the run on missing references.
        for (Map.Entry<TagKey<T>, IntrinsicTagAppender<T>> entry : tags.entrySet()) {
            JsonArray values = new JsonArray();
            entry.getValue().values.forEach(id -> values.add(id.toString()));
            JsonObject json = new JsonObject();
            json.add("values", values);
            cache.writeJson(output.dataPath(entry.getKey().location(), "tags/" + folder), json);
        }
    }

    /** Adds values to one tag, in order. */
    public static class IntrinsicTagAppender<T> {
        private final Function<T, ResourceLocation> idOf;
        private final List<ResourceLocation> values = new ArrayList<>();

        IntrinsicTagAppender(Function<T, ResourceLocation> idOf) {
            this.idOf = idOf;
        }

        public IntrinsicTagAppender<T> m_255245_(T value) {
            ResourceLocation id = idOf.apply(value);
            if (id == null) throw new IllegalStateException("Cannot tag unregistered value " + value);
            values.add(id);
            return this;
        }
    }
}
