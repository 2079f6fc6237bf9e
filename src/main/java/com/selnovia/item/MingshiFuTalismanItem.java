/*
 * Grants the player a mob effect when the talisman is used through TalismanItem, showing the
 * mingshi_fu tooltip key.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * 冥视符
 *
 * 功能：夜视
 */
public class MingshiFuTalismanItem extends TalismanItem {
    public MingshiFuTalismanItem(Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // Lasts 20 * 80 = 1600 ticks with amplifier 2, and runs on whichever side calls it,
        // because nothing here checks for the client.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 20 * 80, 2));
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.talisman.mingshi_fu";
    }
}
