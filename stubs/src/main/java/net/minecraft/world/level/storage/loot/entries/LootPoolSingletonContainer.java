// Stand-in for Minecraft's LootPoolSingletonContainer: a loot entry that drops one thing, with item functions applied.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public abstract class LootPoolSingletonContainer {
    private LootPoolSingletonContainer() {
    }

    /**
     * Minecraft's builder also sets an entry's weight and quality; this stub has neither, so its
     * entries never write them.
     */
    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> implements FunctionUserBuilder<T> {
        private final List<LootItemFunction.Builder> functions = new ArrayList<>();

        @Override
        public T m_79078_(LootItemFunction.Builder function) {
            functions.add(function);
            return getThis();
        }

        @Override
        public T unwrap() {
            return getThis();
        }

        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            if (!functions.isEmpty()) {
                JsonArray array = new JsonArray();
                functions.forEach(function -> array.add(function.build().toJson()));
                json.add("functions", array);
            }
            return json;
        }
    }
}
