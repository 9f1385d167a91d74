/*
 * Declares three biome modifier keys in the signatureforge namespace. During bootstrap it binds
 * each key to a Forge modifier that adds one ore placed feature to the biomes in a single shared
 * tag, at the underground ore decoration step. The placed features are looked up by the keys in
 * ModPlacedFeatures, whose bootstrap registers exactly those three keys, so the two bootstraps
 * must stay in step.
 */
package net.lanroro.signatureforge.worldgen;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ForgeBiomeModifiers;
import net.minecraftforge.registries.ForgeRegistries;

public class ModBiomeModifiers
{
    public static final ResourceKey<BiomeModifier> ADD_NICKEL_ORE = registerKey("add_nickel_ore");
    public static final ResourceKey<BiomeModifier> ADD_TITANIUM_ORE = registerKey("add_titanium_ore");
    public static final ResourceKey<BiomeModifier> ADD_YTTRIUM_ORE = registerKey("add_yttrium_ore");

    public static void bootstrap(BootstapContext<BiomeModifier> context)
    {
        // This is the same registry that ModPlacedFeatures.registerKey puts its keys in, so the
        // three placed-feature keys can be resolved here; the next line gives the biome lookup
        // used for the tag.
        var placedFeatures = context.m_255420_(Registries.f_256988_);
        var biomes = context.m_255420_(Registries.f_256952_);

        // All three modifiers use the same biome tag and decoration step and differ only in the
        // placed-feature key, so a new ore follows the same pattern with its own key pair.
        context.m_255272_(ADD_NICKEL_ORE, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(biomes.m_254956_(BiomeTags.f_215817_),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.NICKEL_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.m_255272_(ADD_TITANIUM_ORE, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(biomes.m_254956_(BiomeTags.f_215817_),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.TITANIUM_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.m_255272_(ADD_YTTRIUM_ORE, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(biomes.m_254956_(BiomeTags.f_215817_),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.YTTRIUM_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
    }

    /**
     * Keys go into Forge's biome modifier registry, so a name like add_nickel_ore becomes
     * signatureforge:add_nickel_ore.
     */
    private static ResourceKey<BiomeModifier> registerKey(String name) {
        return ResourceKey.m_135785_(ForgeRegistries.Keys.BIOME_MODIFIERS,
                ResourceLocation.fromNamespaceAndPath("signatureforge", name));
    }
}
