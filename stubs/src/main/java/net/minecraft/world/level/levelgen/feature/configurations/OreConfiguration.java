// Stand-in for Minecraft's OreConfiguration: the ore feature's vein size and the blocks it replaces with which states.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

public record OreConfiguration(List<TargetBlockState> targetStates, int size, float discardChanceOnAirExposure)
        implements FeatureConfiguration {
    public OreConfiguration(List<TargetBlockState> targetStates, int size) {
        this(targetStates, size, 0.0F);
    }

    public static TargetBlockState m_161021_(RuleTest target, BlockState state) {
        return new TargetBlockState(target, state);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        // Size and discard chance are written unchecked, while Minecraft's codec allows only sizes
        // 0 to 64 and chances 0 to 1.
        json.addProperty("size", size);
        json.addProperty("discard_chance_on_air_exposure", discardChanceOnAirExposure);
        JsonArray targets = new JsonArray();
        for (TargetBlockState target : targetStates) {
            JsonObject targetJson = new JsonObject();
            targetJson.add("target", target.target().toJson());
            targetJson.add("state", stateJson(target.state()));
            targets.add(targetJson);
        }
        json.add("targets", targets);
        return json;
    }

    /** {"Name": block id, "Properties": {name: value}} (no "Properties" for a block without any). */
    private static JsonObject stateJson(BlockState state) {
        ResourceLocation id = state.m_60734_().getRegistryName();
        if (id == null) throw new IllegalStateException("Ore target of unregistered block " + state.m_60734_());
        JsonObject json = new JsonObject();
        json.addProperty("Name", id.toString());
        if (!state.getValues().isEmpty()) {
            JsonObject properties = new JsonObject();
            for (Map.Entry<Property<?>, Comparable<?>> entry : state.getValues().entrySet()) {
                properties.addProperty(entry.getKey().getName(), valueName(entry.getKey(), entry.getValue()));
            }
            json.add("Properties", properties);
        }
        return json;
    }

    private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
        return property.getName(property.getValueClass().cast(value));
    }

    /** A block the ore may replace, and the state put there. */
    public record TargetBlockState(RuleTest target, BlockState state) {
    }
}
