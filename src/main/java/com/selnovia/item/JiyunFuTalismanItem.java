/*
 * Talisman whose applyEffect passes the player one new MobEffects.f_19621_ instance through
 * m_7292_, and whose descriptionKey returns a fixed tooltip key.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class JiyunFuTalismanItem extends TalismanItem {
    public JiyunFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 9600 ticks is 480 seconds, or eight minutes, at 20 ticks per second; amplifier 2 is
        // level III because amplifier 0 is level I.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 9600, 2));
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.talisman.jiyun_fu";
    }
}
