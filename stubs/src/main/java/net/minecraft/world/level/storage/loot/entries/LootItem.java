// Stand-in for Minecraft's LootItem: the loot entry that drops an item.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/**
 * Only holds the factory here and is never an entry, while Minecraft's LootItem is itself a loot
 * pool entry.
 */
public final class LootItem {
    private LootItem() {
    }

    public static LootPoolSingletonContainer.Builder<?> m_79579_(ItemLike item) {
        return new Builder(item.asItem());
    }

    private static final class Builder extends LootPoolSingletonContainer.Builder<Builder> {
        private final Item item;

        Builder(Item item) {
            this.item = item;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        @Override
        protected void writeEntry(JsonObject json) {
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
            if (id == null) throw new IllegalStateException("Loot entry of unregistered item " + item);
            json.addProperty("type", "minecraft:item");
            json.addProperty("name", id.toString());
        }
    }
}
