/*
 * Talisman variant whose use grants one timed mob effect to the user; it fills TalismanItem's two
 * hooks, the effect to apply and the tooltip translation key.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class GuiyuanFuTalismanItem extends TalismanItem {
    public GuiyuanFuTalismanItem(Item.Properties properties) { super(properties); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 2400 ticks is 120 seconds at 20 ticks per second; amplifier 3 means effect level IV.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 2400, 3));
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.talisman.guiyuan_fu";
    }
}
