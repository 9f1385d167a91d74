// Stand-in for Minecraft's SoundEvents: the vanilla sound the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_12088_ = new SoundEvent(ResourceLocation.parse("block.lever.click"));

    private SoundEvents() {
    }
}
