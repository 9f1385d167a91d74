// Stand-in for Minecraft's ApplyBonusCount: the loot function that raises a drop's count by an enchantment's level.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

import net.minecraft.world.item.enchantment.Enchantment;

public record ApplyBonusCount(Enchantment enchantment, String formula) implements LootItemFunction {
    /** The ore drops formula, as fortune gives on ores. */
    public static LootItemFunction.Builder m_79915_(Enchantment enchantment) {
        return () -> new ApplyBonusCount(enchantment, "minecraft:ore_drops");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("function", "minecraft:apply_bonus");
        json.addProperty("enchantment", enchantment.getId().toString());
        json.addProperty("formula", formula);
        return json;
    }
}
