// Stand-in for Minecraft's PlacedFeature: a configured feature with the rules that place it.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) {
    /** {"feature": the feature's id (or the feature itself when it has none), "placement": [...]}. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (feature instanceof Holder.Reference<ConfiguredFeature<?, ?>> reference) {
            json.addProperty("feature", reference.key().location().toString());
        } else {
            json.add("feature", feature.value().toJson());
        }
        JsonArray placementJson = new JsonArray();
        placement.forEach(modifier -> placementJson.add(modifier.toJson()));
        json.add("placement", placementJson);
        return json;
    }
}
