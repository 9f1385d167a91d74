// Stand-in for Minecraft's AlternativesEntry: a loot entry that gives the first of its children that applies.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class AlternativesEntry {
    private AlternativesEntry() {
    }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        /**
         * The stub keeps the child builders and writes them only in toJson, so later changes to a
         * child still show; Minecraft builds each child when it is added.
         */
        private final List<LootPoolEntryContainer.Builder<?>> children = new ArrayList<>();

        public Builder(LootPoolEntryContainer.Builder<?>... children) {
            this.children.addAll(List.of(children));
        }

        @Override
        public Builder otherwise(LootPoolEntryContainer.Builder<?> other) {
            children.add(other);
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        @Override
        protected void writeEntry(JsonObject json) {
            json.addProperty("type", "minecraft:alternatives");
            JsonArray array = new JsonArray();
            children.forEach(child -> array.add(child.toJson()));
            json.add("children", array);
        }
    }
}
