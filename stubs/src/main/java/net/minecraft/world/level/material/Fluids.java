// Stand-in for Minecraft's Fluids: the empty fluid.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidType;

public final class Fluids {
    /**
     * Minecraft's Fluids also declares water and lava; this stub has only this fluid.
     */
    public static final Fluid EMPTY = register("empty", new Fluid() {
        @Override
        public FluidType getFluidType() {
            return FluidType.EMPTY;
        }
    });

    private Fluids() {
    }

    private static Fluid register(String name, Fluid fluid) {
        BuiltInRegistries.FLUID.register(ResourceLocation.parse(name), fluid);
        return fluid;
    }
}
