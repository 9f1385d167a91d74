// Stand-in for Forge's IClientFluidTypeExtensions: the client side of a fluid type (textures and tint).
package net.minecraftforge.client.extensions.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidType;

/**
 * Each type is asked for its extensions on first lookup and the answer is cached, falling back to
 * DEFAULT; Forge instead takes them when the type is built.
 */
public interface IClientFluidTypeExtensions {
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {
    };
    Map<FluidType, IClientFluidTypeExtensions> BY_TYPE = new ConcurrentHashMap<>();

    /** The extensions the type handed over in initializeClient, asked for once per type. */
    static IClientFluidTypeExtensions of(FluidType type) {
        return BY_TYPE.computeIfAbsent(type, t -> {
            IClientFluidTypeExtensions[] given = {DEFAULT};
            t.initializeClient(extensions -> given[0] = extensions);
            return given[0];
        });
    }

    static IClientFluidTypeExtensions of(Fluid fluid) {
        return of(fluid.getFluidType());
    }

    default int getTintColor() {
        return 0xFFFFFFFF;
    }

    default ResourceLocation getStillTexture() {
        return null;
    }

    default ResourceLocation getFlowingTexture() {
        return null;
    }

    default int getTintColor(FluidStack stack) {
        return getTintColor();
    }

    default ResourceLocation getStillTexture(FluidStack stack) {
        return getStillTexture();
    }

    default ResourceLocation getFlowingTexture(FluidStack stack) {
        return getFlowingTexture();
    }
}
