/*
 * Gives the player one MobEffectInstance, MobEffects.f_19591_ at amplifier 2 for 20 * 240 = 4800
 * ticks, with no side check and no particles, and returns a fixed tooltip key.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/** 掩土守护符：赋予缓降 240 秒。 */
public class YantuShouhuTalismanItem extends TalismanItem {
    public YantuShouhuTalismanItem(Item.Properties properties) { super(properties); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 20 * 240, 2));
    }

    @Override
    protected String descriptionKey() { return "tooltip.selnovia.talisman.yantu_shouhu"; }
}
