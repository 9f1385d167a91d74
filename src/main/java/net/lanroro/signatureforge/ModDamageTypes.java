/*
 * Defines the EROSION damage type key in the signatureforge namespace, and builds a DamageSource
 * for any damage type key from a level's registry access.
 */
package net.lanroro.signatureforge;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

public class ModDamageTypes {
    public static final ResourceKey<DamageType> EROSION = ResourceKey.m_135785_(
        Registries.f_268580_,
        ResourceLocation.fromNamespaceAndPath("signatureforge", "erosion")
    );

    /**
     * Looks up the holder for the key in the level's damage type registry on every call, so the
     * key must be registered there.
     */
    public static DamageSource get(Level level, ResourceKey<DamageType> damageType) {
        return new DamageSource(level.m_9598_().m_255025_(Registries.f_268580_).m_255043_(damageType));
    }
}
