// Stand-in for Minecraft's LootItemFunction: a change made to a dropped stack; the stand-in only writes it as JSON.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

public interface LootItemFunction {
    JsonObject toJson();

    interface Builder {
        LootItemFunction build();
    }
}
