/*
 * Talisman whose applyEffect passes the player one new MobEffects.f_19606_ instance through
 * m_7292_, and whose descriptionKey returns a fixed tooltip key.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class JingangHutiFuTalismanItem extends TalismanItem {
    public JingangHutiFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 2400 ticks is 120 seconds at 20 ticks per second, and amplifier 3 is level IV because
        // amplifier 0 is level I.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2400, 3));
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.talisman.jingang_huti_fu";
    }
}
