// Stand-in for Forge's BiomeModifier: a change Forge makes to biomes when a world loads.
package net.minecraftforge.common.world;

public interface BiomeModifier {
}
