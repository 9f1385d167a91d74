// Stand-in for Minecraft's LootTable: the loot of a block or entity; the stand-in keeps its builder, which writes it as JSON.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public final class LootTable {
    private LootTable() {
    }

    public static Builder lootTable() {
        return new Builder();
    }

    public static class Builder {
        private final List<LootPool.Builder> pools = new ArrayList<>();
        /**
         * This starts null here, so toJson writes no "type"; Minecraft's builder starts from the
         * table's default parameter set.
         */
        private LootContextParamSet paramSet;
        private ResourceLocation randomSequence;

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool);
            return this;
        }

        public Builder setParamSet(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public Builder setRandomSequence(ResourceLocation randomSequence) {
            this.randomSequence = randomSequence;
            return this;
        }

        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            if (paramSet != null) json.addProperty("type", paramSet.getName().toString());
            if (!pools.isEmpty()) {
                JsonArray poolsJson = new JsonArray();
                pools.forEach(pool -> poolsJson.add(pool.toJson()));
                json.add("pools", poolsJson);
            }
            if (randomSequence != null) json.addProperty("random_sequence", randomSequence.toString());
            return json;
        }
    }
}
