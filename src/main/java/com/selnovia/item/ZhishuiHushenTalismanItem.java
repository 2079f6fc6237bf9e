/*
 * Protects the caster by adding two timed effects to the player through the applyEffect hook, with
 * no particles and no area reach.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/** 治水护身符 */
public class ZhishuiHushenTalismanItem extends TalismanItem {
    public ZhishuiHushenTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // Both effects last 20 * 240 = 4800 ticks, which is four minutes, at amplifier 2.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 20 * 240, 2));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 20 * 240, 2));
    }

    @Override
    protected String descriptionKey() { return "tooltip.selnovia.talisman.zhishui_hushen"; }
}
