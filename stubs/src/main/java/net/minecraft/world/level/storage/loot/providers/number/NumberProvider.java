// Stand-in for Minecraft's NumberProvider: a number in a loot table (a constant or a random range), written as JSON.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;

public interface NumberProvider {
    JsonElement toJson();
}
