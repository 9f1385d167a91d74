/*
 * Declares three placed-feature keys and, in bootstrap, registers each as a PlacedFeature. Each
 * one pairs an overworld ore configured feature from ModConfiguredFeatures with placement
 * modifiers built by ModOrePlacement.commonOrePlacement. The three entries differ only in the
 * configured feature and in the first argument to commonOrePlacement, and all share the same
 * height range. ModBiomeModifiers looks up these same keys, so renaming one here breaks that
 * reference.
 */
package net.lanroro.signatureforge.worldgen;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class ModPlacedFeatures
{
    public static final ResourceKey<PlacedFeature> NICKEL_ORE_PLACED_KEY = registerKey("nickel_ore_placed");
    public static final ResourceKey<PlacedFeature> TITANIUM_ORE_PLACED_KEY = registerKey("titanium_ore_placed");
    public static final ResourceKey<PlacedFeature> YTTRIUM_ORE_PLACED_KEY = registerKey("yttrium_ore_placed");

    public static void bootstrap(BootstapContext<PlacedFeature> context)
    {
        var configuredFeatures = context.m_255420_(Registries.f_256911_);

        // The first argument falls from 16 for nickel to 12 for titanium and 8 for yttrium, while
        // every height range is built from the anchors -64 and 80.
        register(context, NICKEL_ORE_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_NICKEL_ORE_KEY),
                ModOrePlacement.commonOrePlacement(16, HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(-64), VerticalAnchor.m_158922_(80))));
        register(context, TITANIUM_ORE_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_TITANIUM_ORE_KEY),
                ModOrePlacement.commonOrePlacement(12, HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(-64), VerticalAnchor.m_158922_(80))));
        register(context, YTTRIUM_ORE_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_YTTRIUM_ORE_KEY),
                ModOrePlacement.commonOrePlacement(8, HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(-64), VerticalAnchor.m_158922_(80))));
    }

    private static ResourceKey<PlacedFeature> registerKey(String name) {
        return ResourceKey.m_135785_(Registries.f_256988_, ResourceLocation.fromNamespaceAndPath("signatureforge", name));
    }

    /**
     * List.copyOf gives the feature an unmodifiable copy, so later changes to the caller's list do
     * not reach it, and a null element throws NullPointerException here.
     */
    private static void register(BootstapContext<PlacedFeature> context, ResourceKey<PlacedFeature> key,
                                 Holder<ConfiguredFeature<?, ?>> configuration, List<PlacementModifier> modifiers) {
        context.m_255272_(key, new PlacedFeature(configuration, List.copyOf(modifiers)));
    }
}
