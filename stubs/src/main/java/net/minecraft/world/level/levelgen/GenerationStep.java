// Stand-in for Minecraft's GenerationStep: the steps of world generation that features are added to.
package net.minecraft.world.level.levelgen;

import java.util.Locale;

public final class GenerationStep {
    private GenerationStep() {
    }

    public enum Decoration {
        RAW_GENERATION, LAKES, LOCAL_MODIFICATIONS, UNDERGROUND_STRUCTURES, SURFACE_STRUCTURES, STRONGHOLDS, UNDERGROUND_ORES,
        UNDERGROUND_DECORATION, FLUID_SPRINGS, VEGETAL_DECORATION, TOP_LAYER_MODIFICATION;

        /** The name written in JSON, e.g. "underground_ores". */
        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
