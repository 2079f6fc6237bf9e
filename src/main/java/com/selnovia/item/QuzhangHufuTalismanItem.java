/*
 * Casting gives the caster MobEffects.f_19606_ for 20 * 60 * 2 = 2400 ticks, two minutes at 20
 * ticks per second, and f_19605_ for 800 ticks, both at amplifier 2, with its tooltip named by
 * translation key.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class QuzhangHufuTalismanItem extends TalismanItem {
    public QuzhangHufuTalismanItem(Item.Properties properties) { super(properties); }

    @Override protected void applyEffect(Level level, Player player, InteractionHand hand) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20 * 60 * 2, 2));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 20 * 40, 2));
    }

    @Override protected String descriptionKey() { return "tooltip.selnovia.talisman.quzhang_hufu"; }
}
