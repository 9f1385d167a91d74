// Stand-in for Minecraft's FeatureFlagSet: a set of enabled feature flags; the stand-in has only the vanilla one.
package net.minecraft.world.flag;

import java.util.Set;

public record FeatureFlagSet(Set<String> flags) {
}
