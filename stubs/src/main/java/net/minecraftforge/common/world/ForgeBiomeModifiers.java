// Stand-in for Forge's ForgeBiomeModifiers: Forge's own biome modifiers, written as biome modifier JSON.
package net.minecraftforge.common.world;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class ForgeBiomeModifiers {
    private ForgeBiomeModifiers() {
    }

    /** Adds the features to the biomes, at the given step. */
    public record AddFeaturesBiomeModifier(HolderSet<Biome> biomes, HolderSet<PlacedFeature> features, GenerationStep.Decoration step)
            implements BiomeModifier {
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("type", "forge:add_features");
            json.add("biomes", holderSetJson(biomes));
            json.add("features", holderSetJson(features));
            json.addProperty("step", step.getName());
            return json;
        }
    }

    /** "#tag" for a named set, the id for a single entry, else an array of ids. */
    private static JsonElement holderSetJson(HolderSet<?> set) {
        if (set instanceof HolderSet.Named<?> named) return new JsonPrimitive("#" + named.key().location());
        JsonArray ids = new JsonArray();
        for (Holder<?> holder : set.contents()) {
            if (!(holder instanceof Holder.Reference<?> reference)) {
                throw new IllegalStateException("Cannot write an unregistered entry of a holder set: " + holder);
            }
            ids.add(reference.key().location().toString());
        }
        return ids.size() == 1 ? ids.get(0) : ids;
    }
}
