// Stand-in for Forge's BlockStateProvider: builds a mod's block states with their block and item models, and writes them.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Block models, item models and block states are collected in one run, and all models are written
 * before the states; Forge splits the models between separate block and item model providers.
 */
public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final ExistingFileHelper existingFileHelper;
    private final Map<ResourceLocation, ModelBuilder<?>> models = new LinkedHashMap<>();
    private final Map<ResourceLocation, JsonObject> blockStates = new LinkedHashMap<>();

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerStatesAndModels();

    public ResourceLocation modLoc(String name) {
        return ResourceLocation.fromNamespaceAndPath(modid, name);
    }

    /** The model <modid>:block/<name>, a cube with the texture <block ns>:block/<name> on all six faces. */
    public ModelFile cubeAll(Block block) {
        ResourceLocation id = blockId(block);
        return models.computeIfAbsent(modLoc("block/" + id.m_135815_()), location -> new BlockModelBuilder(location, existingFileHelper)
                .parent(new ModelFile.UncheckedModelFile(ResourceLocation.parse("block/cube_all")))
                .texture("all", ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "block/" + id.m_135815_())));
    }

    /** One variant for every state of the block. */
    public void simpleBlock(Block block, ModelFile model) {
        JsonObject variants = new JsonObject();
        variants.add("", variant(model, 0));
        putBlockState(block, variants);
    }

    /** The block state, plus the item model <modid>:item/<name> with the block model as parent. */
    public void simpleBlockWithItem(Block block, ModelFile model) {
        simpleBlock(block, model);
        ResourceLocation location = modLoc("item/" + blockId(block).m_135815_());
        // If the item model already exists, its parent is left unchanged; Forge's getBuilder hands
        // back the existing builder and still sets the new parent.
        models.computeIfAbsent(location, id -> new ItemModelBuilder(id, existingFileHelper).parent(model));
    }

    /** One variant per state, turned by its horizontal facing (north unturned, then clockwise). */
    public void horizontalBlock(Block block, ModelFile model) {
        if (!block.getStateDefinition().getProperties().contains(BlockStateProperties.f_61374_)) {
            throw new IllegalArgumentException(block + " has no horizontal facing property");
        }
        JsonObject variants = new JsonObject();
        for (BlockState state : block.getStateDefinition().getPossibleStates()) {
            Direction facing = state.m_61143_(BlockStateProperties.f_61374_);
            int rotation = switch (facing) {
                case EAST -> 90;
                case SOUTH -> 180;
                case WEST -> 270;
                default -> 0;
            };
            variants.add(variantKey(state), variant(model, rotation));
        }
        putBlockState(block, variants);
    }

    @Override
    public void run(CachedOutput cache) throws IOException {
        models.clear();
        blockStates.clear();
        registerStatesAndModels();
        for (ModelBuilder<?> model : models.values()) {
            cache.writeJson(output.assetPath(model.getLocation(), "models"), model.toJson());
        }
        for (Map.Entry<ResourceLocation, JsonObject> entry : blockStates.entrySet()) {
            cache.writeJson(output.assetPath(entry.getKey(), "blockstates"), entry.getValue());
        }
    }

    @Override
    public String getName() {
        return "Block States: " + modid;
    }

    private void putBlockState(Block block, JsonObject variants) {
        ResourceLocation id = blockId(block);
        if (blockStates.containsKey(id)) throw new IllegalStateException("Block state of " + id + " is already defined");
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        blockStates.put(id, json);
    }

    private static JsonObject variant(ModelFile model, int rotationY) {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.getLocation().toString());
        if (rotationY != 0) json.addProperty("y", rotationY);
        return json;
    }

    /** "name=value,..." over the state's properties, by name. */
    private static String variantKey(BlockState state) {
        List<Property<?>> properties = new ArrayList<>(state.getValues().keySet());
        properties.sort(Comparator.comparing(Property::getName));
        List<String> parts = new ArrayList<>();
        for (Property<?> property : properties) parts.add(property.getName() + "=" + valueName(property, state.getValues().get(property)));
        return String.join(",", parts);
    }

    private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
        return property.getName(property.getValueClass().cast(value));
    }

    private static ResourceLocation blockId(Block block) {
        ResourceLocation id = block.getRegistryName();
        if (id == null) throw new IllegalStateException(block + " is not a registered block");
        return id;
    }
}
