// Stand-in for Minecraft's ItemTags: the vanilla item tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> f_13182_ = tag("logs");
    public static final TagKey<Item> f_13168_ = tag("planks");
    public static final TagKey<Item> f_13166_ = tag("wool");
    public static final TagKey<Item> f_271388_ = tag("swords");
    public static final TagKey<Item> f_271360_ = tag("pickaxes");
    public static final TagKey<Item> f_271207_ = tag("axes");
    public static final TagKey<Item> f_271138_ = tag("shovels");
    public static final TagKey<Item> f_271298_ = tag("hoes");
    public static final TagKey<Item> f_279581_ = tag("sniffer_food");
    public static final TagKey<Item> f_13156_ = tag("music_discs");

    private ItemTags() {
    }

    private static TagKey<Item> tag(String name) {
        return TagKey.m_203882_(Registries.f_256913_, ResourceLocation.parse(name));
    }
}
