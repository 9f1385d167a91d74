// Stand-in for Minecraft's LivingEntity: an entity with health and mob effects.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final List<DamageSource> damageTaken = new ArrayList<>();
    private float health = getMaxHealth();

    protected LivingEntity(Level level) {
        super(level);
    }

    public float getMaxHealth() {
        // This stub always returns 20, where vanilla reads the max health attribute.
        return 20.0F;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    public List<DamageSource> getDamageTaken() {
        return damageTaken;
    }

    /**
     * The amount comes straight off health, with none of vanilla's armor or invulnerability ticks,
     * and the call gives false only when the entity is already dead.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (isDeadOrDying()) return false;
        damageTaken.add(source);
        setHealth(health - amount);
        return true;
    }

    public abstract ItemStack m_21205_();

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance existing = activeEffects.get(instance.getEffect());
        if (existing == null) {
            activeEffects.put(instance.getEffect(), instance);
            return true;
        }
        return existing.update(instance);
    }

    @Override
    public void tick() {
        super.tick();
        Iterator<MobEffectInstance> effects = new ArrayList<>(activeEffects.values()).iterator();
        while (effects.hasNext()) {
            MobEffectInstance instance = effects.next();
            if (!instance.tick(this)) activeEffects.remove(instance.getEffect());
        }
    }
}
