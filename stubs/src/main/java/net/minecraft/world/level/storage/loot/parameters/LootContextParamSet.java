// Stand-in for Minecraft's LootContextParamSet: the kind of a loot table (what its context holds), by name.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public final class LootContextParamSet {
    private final ResourceLocation name;

    public LootContextParamSet(ResourceLocation name) {
        this.name = name;
    }

    /** The name written as a loot table's "type". */
    public ResourceLocation getName() {
        return name;
    }
}
