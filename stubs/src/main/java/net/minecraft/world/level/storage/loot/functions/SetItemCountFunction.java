// Stand-in for Minecraft's SetItemCountFunction: the loot function that sets a drop's count.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * Unlike Minecraft's set-count function, this one carries no loot conditions.
 */
public record SetItemCountFunction(NumberProvider count, boolean add) implements LootItemFunction {
    public static LootItemFunction.Builder m_165412_(NumberProvider count) {
        return () -> new SetItemCountFunction(count, false);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("function", "minecraft:set_count");
        json.add("count", count.toJson());
        json.addProperty("add", add);
        return json;
    }
}
