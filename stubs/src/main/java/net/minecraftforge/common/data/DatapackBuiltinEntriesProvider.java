// Stand-in for Forge's DatapackBuiltinEntriesProvider: writes the entries that bootstraps register in data-driven registries.
package net.minecraftforge.common.data;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.ForgeBiomeModifiers;

/**
 * Builds the registries against the joined lookup and writes only the entries whose namespace is
 * one of the mod ids.
 */
public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final RegistrySetBuilder registries;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                                          RegistrySetBuilder registries, Set<String> modIds) {
        this.output = output;
        this.lookupProvider = lookupProvider;
        this.registries = registries;
        this.modIds = modIds;
    }

    /** Writes each entry of the mod ids' namespaces to data/<ns>/<registry folder>/<path>.json. */
    @Override
    public void run(CachedOutput cache) throws IOException {
        Map<ResourceKey<?>, Map<ResourceLocation, Object>> built = registries.build(lookupProvider.join());
        for (Map.Entry<ResourceKey<?>, Map<ResourceLocation, Object>> registry : built.entrySet()) {
            String folder = registryFolder(registry.getKey().location());
            for (Map.Entry<ResourceLocation, Object> entry : registry.getValue().entrySet()) {
                if (modIds.contains(entry.getKey().getNamespace())) {
                    cache.writeJson(output.dataPath(entry.getKey(), folder), toJson(entry.getValue()));
                }
            }
        }
    }

    @Override
    public String getName() {
        return "Registries: " + modIds;
    }

    /** "worldgen/placed_feature" for a vanilla registry, "forge/biome_modifier" for forge:biome_modifier. */
    private static String registryFolder(ResourceLocation registry) {
        return registry.getNamespace().equals("minecraft") ? registry.m_135815_() : registry.getNamespace() + "/" + registry.m_135815_();
    }

    /**
     * Only configured features, placed features and add-features biome modifiers can be written;
     * Forge encodes any entry with its registry's codec.
     */
    private static JsonObject toJson(Object value) {
        if (value instanceof ConfiguredFeature<?, ?> feature) return feature.toJson();
        if (value instanceof PlacedFeature feature) return feature.toJson();
        if (value instanceof ForgeBiomeModifiers.AddFeaturesBiomeModifier modifier) return modifier.toJson();
        throw new IllegalStateException("The stand-in cannot write " + value.getClass().getName());
    }
}
