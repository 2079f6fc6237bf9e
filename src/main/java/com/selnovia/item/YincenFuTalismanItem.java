/*
 * Grants one timed effect, MobEffects.f_19609_, on whichever side applyEffect runs, and returns a
 * fixed tooltip key; it places no blocks and draws no particles.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/** 隐岑符：秒生效，赋予隐身 8 分钟。 */
public class YincenFuTalismanItem extends TalismanItem {
    public YincenFuTalismanItem(Item.Properties properties) { super(properties); }

    /**
     * Amplifier 2 is the third level, since amplifiers count from 0.
     */
    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 8 分钟 = 480 秒 = 9600 tick
        player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 20 * 60 * 8, 2));
    }

    @Override
    protected String descriptionKey() { return "tooltip.selnovia.talisman.yincen_fu"; }
}
