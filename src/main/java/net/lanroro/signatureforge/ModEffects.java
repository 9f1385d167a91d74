/*
 * Registers one harmful effect, erosion_curse, through a DeferredRegister; register must attach it
 * to the event bus during mod setup, or the effect never enters the registry.
 */
package net.lanroro.signatureforge;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
        DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "signatureforge");

    public static final RegistryObject<MobEffect> EROSION_CURSE =
        MOB_EFFECTS.register("erosion_curse", () -> new MobEffect(MobEffectCategory.HARMFUL, 0x4A2C00) {
            @Override
            public void m_6742_(LivingEntity entity, int amplifier) {
                // Each tick that passes the check below, the entity takes 1.5 EROSION damage built
                // from the entity's own level.
                entity.m_6469_(ModDamageTypes.get(entity.m_9236_(), ModDamageTypes.EROSION), 1.5f);
            }
            @Override
            public boolean m_6584_(int duration, int amplifier) {
                // True only when duration is a multiple of 20: 40 and 20 pass, 39 does not.
                return duration % 20 == 0;
            }
        });

    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
