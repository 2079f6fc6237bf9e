/*
 * Talisman variant that grants a single timed effect to the user and supplies its tooltip
 * translation key.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class HuichunFuTalismanItem extends TalismanItem {
    public HuichunFuTalismanItem(Item.Properties properties) { super(properties); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 20 * 96 = 1920 ticks, or 96 seconds at 20 ticks per second; amplifier 2 means effect
        // level III.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 20 * 96, 2));
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.talisman.huichun_fu";
    }
}
