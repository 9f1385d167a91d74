// Stand-in for Minecraft's Registry: the entries of one registry by id, in registration order, with their tags.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> implements HolderLookup.RegistryLookup<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultId;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> idByValue = new IdentityHashMap<>();
    private final Map<ResourceLocation, List<T>> tags = new HashMap<>();
    private final List<T> byRawId = new ArrayList<>();

    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /**
     * Any id can be registered at any time here, whereas Minecraft's registries throw once they
     * are frozen.
     */
    public synchronized Holder.Reference<T> register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.m_135785_(key, id), value);
        byId.put(id, holder);
        idByValue.put(value, id);
        byRawId.add(value);
        return holder;
    }

    /** The entry with that id; a missing id gives the default entry, or null where the registry has none. */
    public T get(ResourceLocation id) {
        Holder.Reference<T> holder = byId.get(id);
        if (holder != null) return holder.value();
        return defaultId != null && byId.containsKey(defaultId) ? byId.get(defaultId).value() : null;
    }

    /**
     * An unregistered value gives null here even where a default id is set, whereas Minecraft's
     * defaulted registries give the default id. Their byId and getId likewise fall back to the
     * default entry, where these give null and -1.
     */
    public ResourceLocation getKey(T value) {
        return idByValue.get(value);
    }

    /** The entry's number, by registration order, as the network writes it. */
    public int getId(T value) {
        return byRawId.indexOf(value);
    }

    public T byId(int id) {
        return id >= 0 && id < byRawId.size() ? byRawId.get(id) : null;
    }

    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public Collection<T> values() {
        List<T> values = new ArrayList<>();
        for (Holder.Reference<T> holder : byId.values()) values.add(holder.value());
        return values;
    }

    public Collection<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    public void setTags(Map<ResourceLocation, List<T>> loaded) {
        tags.clear();
        tags.putAll(loaded);
    }

    public List<T> getTag(ResourceLocation tag) {
        return tags.getOrDefault(tag, List.of());
    }

    public boolean isInTag(ResourceLocation tag, T value) {
        return getTag(tag).contains(value);
    }

    @Override
    public Optional<Holder.Reference<T>> get(ResourceKey<T> entry) {
        return Optional.ofNullable(byId.get(entry.location()));
    }

    @Override
    public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
        List<T> values = tags.get(tag.location());
        if (values == null) return Optional.empty();
        List<Holder<T>> holders = new ArrayList<>();
        for (T value : values) holders.add(byId.get(idByValue.get(value)));
        return Optional.of(new HolderSet.Named<>(tag, holders));
    }
}
