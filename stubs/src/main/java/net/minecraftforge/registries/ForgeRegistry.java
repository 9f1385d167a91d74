// Stand-in for Forge's ForgeRegistry: Forge's view of one of the game's registries.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Iterator;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.tags.ITag;
import net.minecraftforge.registries.tags.ITagManager;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Registry<V> registry;

    public ForgeRegistry(Registry<V> registry) {
        this.registry = registry;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ResourceKey<Registry<V>> getRegistryKey() {
        return (ResourceKey<Registry<V>>) registry.key();
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return registry.containsKey(key);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return registry.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return registry.getKey(value);
    }

    @Override
    public Collection<V> getValues() {
        return registry.values();
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public ITagManager<V> tags() {
        // Each call builds a new manager, and each getTag a new tag object, where Forge keeps one
        // manager per registry and reuses it.
        return new ITagManager<>() {
            @Override
            public ITag<V> getTag(TagKey<V> key) {
                return new ITag<>() {
                    @Override
                    public TagKey<V> getKey() {
                        return key;
                    }

                    @Override
                    public boolean contains(V value) {
                        return registry.isInTag(key.location(), value);
                    }

                    @Override
                    public Iterator<V> iterator() {
                        return registry.getTag(key.location()).iterator();
                    }
                };
            }
        };
    }
}
