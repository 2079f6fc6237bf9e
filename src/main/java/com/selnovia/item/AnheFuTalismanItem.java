/*
 * Talisman item that gives its user one timed effect and names its tooltip key; the rest of the
 * use flow lives in TalismanItem.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * 安和符。
 * 效果：使用后获得 40 秒再生 III。
 */
public class AnheFuTalismanItem extends TalismanItem {

    public AnheFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 20 * 40 = 800 ticks, which is 40 seconds at 20 ticks per second; amplifier 2 means level
        // III because amplifiers count from 0.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 20 * 40, 2));
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.talisman.anhe_fu";
    }
}
