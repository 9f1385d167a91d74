// Stand-in for Minecraft's LootContextParamSets: the kinds of loot table the mod generates.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public final class LootContextParamSets {
    public static final LootContextParamSet f_81421_ = new LootContextParamSet(ResourceLocation.parse("block"));

    private LootContextParamSets() {
    }
}
