// Stand-in for Minecraft's LootPoolEntryContainer: an entry of a loot pool; the stand-in keeps its builder, which writes it as JSON.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public abstract class LootPoolEntryContainer {
    private LootPoolEntryContainer() {
    }

    public abstract static class Builder<T extends Builder<T>> {
        private final List<JsonObject> conditions = new ArrayList<>();

        protected abstract T getThis();

        /** Writes the entry's own fields ("type" and the rest). */
        protected abstract void writeEntry(JsonObject json);

        /** Adds a condition, given in its JSON form. */
        public T when(JsonObject condition) {
            conditions.add(condition);
            return getThis();
        }

        /** This entry, or when it does not apply, the other one. */
        public AlternativesEntry.Builder otherwise(Builder<?> other) {
            return new AlternativesEntry.Builder(this, other);
        }

        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            writeEntry(json);
            if (!conditions.isEmpty()) {
                JsonArray array = new JsonArray();
                conditions.forEach(array::add);
                json.add("conditions", array);
            }
            return json;
        }
    }
}
