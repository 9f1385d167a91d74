// Stand-in for Minecraft's ParticleTypes: the vanilla particle the mod shows.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final SimpleParticleType f_123783_ = new SimpleParticleType(ResourceLocation.parse("ash"));

    private ParticleTypes() {
    }
}
