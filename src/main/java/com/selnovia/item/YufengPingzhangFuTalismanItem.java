/*
 * Adds one MobEffectInstance, MobEffects.f_19606_ at amplifier 2 for 20 * 120 = 2400 ticks, 120
 * seconds at 20 ticks a second, on whichever side applyEffect runs, and returns a fixed tooltip
 * key.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/** 御风平蟑符：赋予抗性提升。 */
public class YufengPingzhangFuTalismanItem extends TalismanItem {
    public YufengPingzhangFuTalismanItem(Item.Properties properties) { super(properties); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20 * 120, 2));
    }

    @Override
    protected String descriptionKey() { return "tooltip.selnovia.talisman.yufeng_pingzhang_fu"; }
}
