/*
 * Creates resource keys for three ore configured features when the class loads. When the worldgen
 * bootstrap runs, it registers each key with a single-target ore configuration. The keys exist
 * before bootstrap, so other worldgen code can refer to them. Bootstrap resolves the ore blocks
 * through ModBlocks, so block registration must be complete before it is called.
 */
package net.lanroro.signatureforge.worldgen;

import java.util.List;

import net.lanroro.signatureforge.block.ModBlocks;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;

/**
 * One ore feature per ore block, each replacing stone in veins of up to 9 blocks.
 */
public class ModConfiguredFeatures
{
    /**
     * Each key's path becomes the feature id, so this one is signatureforge:overworld_nickel_ore.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_NICKEL_ORE_KEY = registerKey("overworld_nickel_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_TITANIUM_ORE_KEY = registerKey("overworld_titanium_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_YTTRIUM_ORE_KEY = registerKey("overworld_yttrium_ore");

    public static void bootstrap(BootstapContext<ConfiguredFeature<?, ?>> context)
    {
        // A single rule test is shared by all three ores. It matches any block in the tag
        // BlockTags.f_144266_, so every vein replaces only blocks in that tag.
        RuleTest stoneReplaceables = new TagMatchTest(BlockTags.f_144266_);

        // ModBlocks entries are resolved with get() here, so this throws if the blocks are not
        // registered yet.
        register(context, OVERWORLD_NICKEL_ORE_KEY, stoneReplaceables, ModBlocks.NICKEL_ORE.get());
        register(context, OVERWORLD_TITANIUM_ORE_KEY, stoneReplaceables, ModBlocks.TITANIUM_ORE.get());
        register(context, OVERWORLD_YTTRIUM_ORE_KEY, stoneReplaceables, ModBlocks.YTTRIUM_ORE.get());
    }

    private static ResourceKey<ConfiguredFeature<?, ?>> registerKey(String name) {
        // Wraps the name in the signatureforge namespace under the registry key
        // Registries.f_256911_, the same key DataGenerators uses to hand this class's bootstrap to
        // the data run.
        return ResourceKey.m_135785_(Registries.f_256911_, ResourceLocation.fromNamespaceAndPath("signatureforge", name));
    }

    private static void register(BootstapContext<ConfiguredFeature<?, ?>> context, ResourceKey<ConfiguredFeature<?, ?>> key,
                                 RuleTest target, Block ore) {
        // Each configuration has exactly one target: the ore's default state from m_49966_, placed
        // where the rule matches. Any block-state properties on the ore stay at their defaults,
        // and 9 is the size argument of OreConfiguration.
        context.m_255272_(key, new ConfiguredFeature<>(Feature.f_65731_,
                new OreConfiguration(List.of(OreConfiguration.m_161021_(target, ore.m_49966_())), 9)));
    }
}
