// Stand-in for Minecraft's data generator entry point: loads the mods, fires GatherDataEvent and runs the providers.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.ModLoader;

public final class Main {
    private Main() {
    }

    /** Takes "--output <dir>"; other arguments are ignored. */
    public static void main(String[] args) throws IOException {
        Path output = null;
        // Reads only --output, whereas Minecraft's data entry point also parses options such as
        // --all, --client, --server and --input.
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equals("--output")) output = Path.of(args[i + 1]);
        }
        if (output == null) throw new IllegalArgumentException("Usage: Main --output <dir>");
        ModLoader.loadMods();
        DataGenerator generator = new DataGenerator(output);
        CompletableFuture<HolderLookup.Provider> lookupProvider = CompletableFuture.completedFuture(builtInLookup());
        ModLoader.postModBusEvent(new GatherDataEvent(generator, new ExistingFileHelper(), lookupProvider, true, true));
        generator.run();
    }

    /** The built-in registries; the stand-in has no biomes, so every biome tag is an empty set. */
    private static HolderLookup.Provider builtInLookup() {
        HolderLookup.RegistryLookup<Biome> biomes = new HolderLookup.RegistryLookup<>() {
            @Override
            public ResourceKey<? extends Registry<? extends Biome>> key() {
                return Registries.f_256952_;
            }

            @Override
            public Optional<Holder.Reference<Biome>> get(ResourceKey<Biome> key) {
                return Optional.empty();
            }

            @Override
            public Optional<HolderSet.Named<Biome>> get(TagKey<Biome> tag) {
                return Optional.of(new HolderSet.Named<>(tag, List.of()));
            }
        };
        return new HolderLookup.Provider() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                if (key.equals(Registries.f_256952_)) return Optional.of((HolderLookup.RegistryLookup<T>) (Object) biomes);
                return Optional.ofNullable((HolderLookup.RegistryLookup<T>) BuiltInRegistries.byKey(key));
            }
        };
    }
}
