// Stand-in for Minecraft's BiomeTags: the vanilla biome tag the mod's ores go to.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    public static final TagKey<Biome> f_215817_ = TagKey.m_203882_(Registries.f_256952_, ResourceLocation.parse("is_overworld"));

    private BiomeTags() {
    }
}
