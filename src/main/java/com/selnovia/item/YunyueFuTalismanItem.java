/*
 * Adds MobEffects.f_19603_ for 20 * 240 = 4800 ticks at amplifier 3, the fourth level since
 * amplifiers count from 0, and returns a fixed tooltip key; no blocks or particles are involved.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/** 云跃符：赋予跳跃提升（增幅 3），持续 240 秒。 */
public class YunyueFuTalismanItem extends TalismanItem {
    public YunyueFuTalismanItem(Item.Properties properties) { super(properties); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 20 * 240, 3));
    }

    @Override
    protected String descriptionKey() { return "tooltip.selnovia.talisman.yunyue_fu"; }
}
