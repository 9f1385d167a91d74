// Stand-in for Minecraft's CreativeModeTabs: the key of the vanilla tab the mod checks for.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256968_ = ResourceKey.m_135785_(Registries.f_279569_, ResourceLocation.parse("ingredients"));

    private CreativeModeTabs() {
    }
}
