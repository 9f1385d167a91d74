/*
 * Holds constants shared across the mod. SHC names five data ids, 0 to 4, for energy and progress,
 * plus four machine type strings. GUIS maps each GUIType to its inventory background texture and
 * pixel size.
 */
package net.lanroro.signatureforge;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Utils {
    public static class SHC {
        public static final int DATA_ENERGY = 0;
        public static final int DATA_ENERGY_CAPACITY = 1;
        public static final int DATA_ENERGY_CONSUMPTION = 2;
        public static final int DATA_PROGRESS = 3;
        public static final int DATA_MAX_PROGRESS = 4;
        public static final String CHARGER_TYPE = "charger";
        public static final String FORMER_TYPE = "former";
        public static final String CRUSHER_TYPE = "crusher";
        public static final String ASSEMBLER_TYPE = "assembler";
    }

    public enum GUIType {
        Default, Medium
    }

    public static class GUI {
        public GUIType type;
        public Vec2i size;
        public ResourceLocation location;


        public GUI(GUIType type, int x, int y, String location) {
            this.type = type;
            this.location = ResourceLocation.fromNamespaceAndPath(SignatureForgeMod.MODID, location);
            this.size = new Vec2i(x, y);
        }
    }

    public static class Vec2i {
        public int x, y;

        public Vec2i(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Map.of yields an unmodifiable map, and both GUIType values have an entry, so GUIS.get never
     * returns null for a valid type. Medium, for example, resolves to 175 by 194 under the mod's
     * namespace.
     */
    public static final Map<GUIType, GUI> GUIS = Map.of(
            GUIType.Default, new GUI(GUIType.Default, 176, 166, "textures/gui/inventory_base.png"),
            GUIType.Medium, new GUI(GUIType.Medium, 175, 194, "textures/gui/inventory_base_medium.png")
    );
}
