// Stand-in for Minecraft's Fluid (with Forge's getFluidType): a fluid kind, registered by id.
package net.minecraft.world.level.material;

import net.minecraftforge.fluids.FluidType;

public abstract class Fluid {
    public abstract FluidType getFluidType();

    public boolean isSame(Fluid other) {
        return other == this;
    }

    public boolean isSource() {
        return false;
    }
}
