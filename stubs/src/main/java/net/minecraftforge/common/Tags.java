// Stand-in for Forge's Tags: the Forge item tags the mod reads.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class Tags {
    private Tags() {
    }

    /**
     * Only five of Forge's item tags are here; Forge defines many more.
     */
    public static final class Items {
        public static final TagKey<Item> ORES = tag("ores");
        public static final TagKey<Item> INGOTS = tag("ingots");
        public static final TagKey<Item> GEMS = tag("gems");
        public static final TagKey<Item> DUSTS = tag("dusts");
        public static final TagKey<Item> NUGGETS = tag("nuggets");

        private Items() {
        }

        private static TagKey<Item> tag(String name) {
            return TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("forge", name));
        }
    }
}
