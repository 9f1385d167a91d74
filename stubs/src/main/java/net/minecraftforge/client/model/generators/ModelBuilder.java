// Stand-in for Forge's ModelBuilder: a generated model (a parent and textures) that writes itself as model JSON.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Only a parent and textures are written, with none of Forge's elements, display or other model
 * fields.
 */
public class ModelBuilder<T extends ModelBuilder<T>> extends ModelFile {
    private final ExistingFileHelper existingFileHelper;
    private final Map<String, ResourceLocation> textures = new LinkedHashMap<>();
    private ModelFile parent;

    protected ModelBuilder(ResourceLocation location, ExistingFileHelper existingFileHelper) {
        super(location);
        this.existingFileHelper = existingFileHelper;
    }

    /**
     * There is no null or existence check here, whereas Forge's parent rejects null and asserts
     * that the parent model exists.
     */
    public T parent(ModelFile parent) {
        this.parent = parent;
        return self();
    }

    /** Sets a texture; the file assets/<ns>/textures/<path>.png must exist. */
    public T texture(String key, ResourceLocation texture) {
        if (!existingFileHelper.exists(texture, "assets", ".png", "textures")) {
            throw new IllegalArgumentException("Texture " + texture + " does not exist in any known resource pack");
        }
        textures.put(key, texture);
        return self();
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (parent != null) json.addProperty("parent", parent.getLocation().toString());
        if (!textures.isEmpty()) {
            JsonObject texturesJson = new JsonObject();
            textures.forEach((key, texture) -> texturesJson.addProperty(key, texture.toString()));
            json.add("textures", texturesJson);
        }
        return json;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
