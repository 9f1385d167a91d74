// Stand-in for Minecraft's LootPool: a roll of loot entries; the stand-in keeps its builder, which writes it as JSON.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public final class LootPool {
    private LootPool() {
    }

    public static Builder lootPool() {
        return new Builder();
    }

    public static class Builder {
        private final List<LootPoolEntryContainer.Builder<?>> entries = new ArrayList<>();
        private final List<JsonObject> conditions = new ArrayList<>();
        private NumberProvider rolls = ConstantValue.exactly(1.0F);
        /**
         * This stays zero because the stub has no setter, unlike Minecraft's builder, which offers
         * setBonusRolls.
         */
        private final NumberProvider bonusRolls = ConstantValue.exactly(0.0F);

        public Builder setRolls(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder add(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry);
            return this;
        }

        /** Adds a condition, given in its JSON form. */
        public Builder when(JsonObject condition) {
            conditions.add(condition);
            return this;
        }

        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.add("rolls", rolls.toJson());
            json.add("bonus_rolls", bonusRolls.toJson());
            JsonArray entriesJson = new JsonArray();
            entries.forEach(entry -> entriesJson.add(entry.toJson()));
            json.add("entries", entriesJson);
            if (!conditions.isEmpty()) {
                JsonArray conditionsJson = new JsonArray();
                conditions.forEach(conditionsJson::add);
                json.add("conditions", conditionsJson);
            }
            return json;
        }
    }
}
