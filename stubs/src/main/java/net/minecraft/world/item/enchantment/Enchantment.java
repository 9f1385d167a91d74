// Stand-in for Minecraft's Enchantment: an enchantment, known here only by its id (loot tables name it).
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public class Enchantment {
    private final ResourceLocation id;

    public Enchantment(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Enchantment{" + id + "}";
    }
}
