// Stand-in for Minecraft's PlacementModifier: one rule of where a feature is placed, written as JSON.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;

public abstract class PlacementModifier {
    /** {"type": ...} followed by the rule's fields. */
    public abstract JsonObject toJson();

    protected static JsonObject typed(String type) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        return json;
    }
}
