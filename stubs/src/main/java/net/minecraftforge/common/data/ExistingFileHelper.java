// Stand-in for Forge's ExistingFileHelper: tells a data run whether a resource (a texture, a model) exists in a known pack.
package net.minecraftforge.common.data;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class ExistingFileHelper {
    /**
     * Whether <packType>/<ns>/<prefix>/<path><suffix> is on the classpath, e.g. ("assets", ".png", "textures") for a
     * texture. The "minecraft" namespace always exists, the host having the vanilla packs.
     */
    public boolean exists(ResourceLocation location, String packType, String suffix, String prefix) {
        if (location.getNamespace().equals("minecraft")) return true;
        ResourceLocation file = ResourceLocation.fromNamespaceAndPath(location.getNamespace(), prefix + "/" + location.m_135815_() + suffix);
        return ResourceManager.classpath(packType).getResource(file).isPresent();
    }
}
