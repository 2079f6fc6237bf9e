/*
 * Talisman item that gives its user one timed effect through applyEffect and supplies its tooltip
 * key through descriptionKey.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * 避塞符。
 * 效果：使用后获得 64 秒抗性提升 III。
 */
public class BisaiFuTalismanItem extends TalismanItem {
    public BisaiFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 20 * 64 = 1280 ticks, which is 64 seconds; amplifier 2 means level III.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20 * 64, 2));
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.talisman.bisai_fu";
    }
}
