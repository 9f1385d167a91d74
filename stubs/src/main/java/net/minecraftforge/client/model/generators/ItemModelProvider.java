// Stand-in for Forge's ItemModelProvider: collects a mod's item models and writes them to assets/<ns>/models/item/.
package net.minecraftforge.client.model.generators;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider implements DataProvider {
    private final PackOutput output;
    protected final String modid;
    protected final ExistingFileHelper existingFileHelper;
    private final Map<ResourceLocation, ItemModelBuilder> models = new LinkedHashMap<>();

    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerModels();

    /** The builder of model "name" ("ns:path" or a path of this mod; a bare name goes in the item/ folder). */
    public ItemModelBuilder getBuilder(String name) {
        ResourceLocation location = name.contains(":") ? ResourceLocation.parse(name) : ResourceLocation.fromNamespaceAndPath(modid, name);
        if (!location.m_135815_().contains("/")) {
            location = ResourceLocation.fromNamespaceAndPath(location.getNamespace(), "item/" + location.m_135815_());
        }
        return models.computeIfAbsent(location, id -> new ItemModelBuilder(id, existingFileHelper));
    }

    /** The builder of model "name" with the given parent, which must exist. */
    public ItemModelBuilder withExistingParent(String name, ResourceLocation parent) {
        if (!existingFileHelper.exists(parent, "assets", ".json", "models")) {
            throw new IllegalStateException("Model " + parent + " does not exist in any known resource pack");
        }
        return getBuilder(name).parent(new ModelFile.UncheckedModelFile(parent));
    }

    @Override
    public void run(CachedOutput cache) throws IOException {
        models.clear();
        registerModels();
        for (ItemModelBuilder model : models.values()) {
            cache.writeJson(output.assetPath(model.getLocation(), "models"), model.toJson());
        }
    }

    @Override
    public String getName() {
        return "Item Models: " + modid;
    }
}
