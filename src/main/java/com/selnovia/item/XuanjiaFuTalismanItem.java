/*
 * Single-effect talisman: applyEffect gives the caster one mob effect, and descriptionKey names
 * its tooltip text. Amplifier 5 means level VI, because amplifiers count from zero. Unlike the
 * other talismans here, it spawns no cast particles.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * 玄甲符 · gives the player an effect at amplifier 5 for 3200 ticks.
 */
public class XuanjiaFuTalismanItem extends TalismanItem {

    public XuanjiaFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 3200, 5));
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.talisman.xuanjia_fu";
    }
}
