// Stand-in for Minecraft's ParticleOptions: what particle to show.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
