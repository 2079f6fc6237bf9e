/*
 * Talisman variant that grants a single long timed effect to the user and supplies its tooltip
 * translation key.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class HushenPinganFuTalismanItem extends TalismanItem {
    public HushenPinganFuTalismanItem(Item.Properties properties) { super(properties); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 20 * 240 = 4800 ticks, four minutes at 20 ticks per second; amplifier 4 means effect
        // level V.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 20 * 240, 4));
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.talisman.hushen_pingan_fu";
    }
}
