/*
 * Harmful status effect that deals periodic damage scaled by its amplifier, with client-side
 * extensions supplied by BleedingEffectClient.
 */
package com.selnovia.effect;

import java.util.function.Consumer;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

/**
 * <b>流血</b> DOT：每 10 tick 触发一次，造成 {@code 0.5 + 0.5·等级} 点魔法伤害。
 */
public class BleedingEffect extends MobEffect {
    public BleedingEffect() {
        super(MobEffectCategory.HARMFUL, 0xB22222);
    }

    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        consumer.accept(new BleedingEffectClient());
    }

    @Override
    public void m_6742_(LivingEntity living, int amplifier) {
        // Example: amplifier 0 deals 0.5 damage and amplifier 2 deals 1.5, using the damage source
        // obtained from the entity's m_269291_ sources.
        living.m_6469_(living.m_269291_().m_269425_(), 0.5f + 0.5f * amplifier);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // The tick body runs only when the remaining duration is a multiple of 10, which gives one
        // hit every 10 ticks.
        return duration % 10 == 0;
    }
}
