// Stand-in for Minecraft's Enchantments: the vanilla enchantments that loot tables name.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public final class Enchantments {
    public static final Enchantment SILK_TOUCH = new Enchantment(ResourceLocation.parse("silk_touch"));
    public static final Enchantment f_44987_ = new Enchantment(ResourceLocation.parse("fortune"));

    private Enchantments() {
    }
}
