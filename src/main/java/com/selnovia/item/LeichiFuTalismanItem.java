/*
 * Talisman whose effect hook gives the caster one MobEffect for 480 ticks, which is 24 seconds, at
 * amplifier 5, and whose tooltip key comes from descriptionKey.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class LeichiFuTalismanItem extends TalismanItem {
    public LeichiFuTalismanItem(Item.Properties p) { super(p); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 480, 5));
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.talisman.leichi_fu";
    }
}
