// Stand-in for Minecraft's PackOutput: the root folder of a data run, and the paths of the files under it.
package net.minecraft.data;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;

public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public Path getOutputFolder() {
        return outputFolder;
    }

    /** The file <root>/data/<ns>/<folder>/<path>.json of a data pack entry. */
    public Path dataPath(ResourceLocation id, String folder) {
        return jsonPath("data", id, folder);
    }

    /** The file <root>/assets/<ns>/<folder>/<path>.json of a resource pack entry. */
    public Path assetPath(ResourceLocation id, String folder) {
        return jsonPath("assets", id, folder);
    }

    private Path jsonPath(String root, ResourceLocation id, String folder) {
        return outputFolder.resolve(root).resolve(id.getNamespace()).resolve(folder).resolve(id.m_135815_() + ".json");
    }
}
