// Stand-in for Minecraft's Biome: a biome; the stand-in generates no worlds, so only its identity is kept.
package net.minecraft.world.level.biome;

public final class Biome {
}
