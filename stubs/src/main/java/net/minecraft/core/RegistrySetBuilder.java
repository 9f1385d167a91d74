// Stand-in for Minecraft's RegistrySetBuilder: data-driven registries filled by bootstraps, run in order, in a data run.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class RegistrySetBuilder {
    private final List<Entry<?>> entries = new ArrayList<>();

    public <T> RegistrySetBuilder m_254916_(ResourceKey<? extends Registry<T>> registry, RegistryBootstrap<T> bootstrap) {
        entries.add(new Entry<>(registry, bootstrap));
        return this;
    }

    /**
     * Runs the bootstraps in the order added. A bootstrap looks up the registries of this builder (entries may be
     * registered after they are looked up) and, for the others, those of the given provider. Gives each built
     * registry's entries by id, in registration order; an entry looked up but never registered is an error.
     */
    public Map<ResourceKey<?>, Map<ResourceLocation, Object>> build(HolderLookup.Provider registries) {
        Map<ResourceLocation, Building<?>> building = new LinkedHashMap<>();
        for (Entry<?> entry : entries) building.putIfAbsent(entry.registry().location(), new Building<>(entry.registry()));
        for (Entry<?> entry : entries) run(entry, building, registries);
        Map<ResourceKey<?>, Map<ResourceLocation, Object>> built = new LinkedHashMap<>();
        for (Building<?> registry : building.values()) built.put(registry.key, registry.finish());
        return built;
    }

    @SuppressWarnings("unchecked")
    private static <T> void run(Entry<T> entry, Map<ResourceLocation, Building<?>> building, HolderLookup.Provider registries) {
        Building<T> own = (Building<T>) building.get(entry.registry().location());
        entry.bootstrap().run(new BootstapContext<>() {
            @Override
            public Holder.Reference<T> m_255272_(ResourceKey<T> key, T value) {
                return own.register(key, value);
            }

            @Override
            public <S> HolderGetter<S> m_255420_(ResourceKey<? extends Registry<? extends S>> registry) {
                Building<?> other = building.get(registry.location());
                return other != null ? (HolderGetter<S>) other : registries.<S>m_255025_(registry);
            }
        });
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstapContext<T> context);
    }

    private record Entry<T>(ResourceKey<? extends Registry<T>> registry, RegistryBootstrap<T> bootstrap) {
    }

    /** A registry being filled: a holder per id looked up or registered, bound when its value is registered. */
    private static final class Building<T> implements HolderGetter<T> {
        private final ResourceKey<?> key;
        private final Map<ResourceLocation, Holder.Reference<T>> holders = new LinkedHashMap<>();
        private final Map<ResourceLocation, Object> values = new LinkedHashMap<>();

        Building(ResourceKey<?> key) {
            this.key = key;
        }

        Holder.Reference<T> register(ResourceKey<T> entry, T value) {
            if (values.containsKey(entry.location())) {
                throw new IllegalStateException("Duplicate registration " + entry.location() + " in " + key.location());
            }
            values.put(entry.location(), value);
            Holder.Reference<T> holder = holders.computeIfAbsent(entry.location(), id -> new Holder.Reference<>(entry, value));
            holder.bindValue(value);
            return holder;
        }

        @Override
        public Optional<Holder.Reference<T>> get(ResourceKey<T> entry) {
            return Optional.of(holders.computeIfAbsent(entry.location(), id -> new Holder.Reference<>(entry, null)));
        }

        @Override
        public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
            return Optional.empty();
        }

        Map<ResourceLocation, Object> finish() {
            List<ResourceLocation> unbound = new ArrayList<>(holders.keySet());
            unbound.removeAll(values.keySet());
            if (!unbound.isEmpty()) throw new IllegalStateException("Unbound values in registry " + key.location() + ": " + unbound);
            return values;
        }
    }
}
