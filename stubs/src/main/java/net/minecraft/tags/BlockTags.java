// Stand-in for Minecraft's BlockTags: the vanilla block tags the mod fills.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_144282_ = TagKey.m_203882_(Registries.BLOCK, ResourceLocation.parse("mineable/pickaxe"));
    public static final TagKey<Block> f_144266_ = TagKey.m_203882_(Registries.BLOCK, ResourceLocation.parse("stone_ore_replaceables"));
    public static final TagKey<Block> f_144285_ = TagKey.m_203882_(Registries.BLOCK, ResourceLocation.parse("needs_iron_tool"));

    private BlockTags() {
    }
}
