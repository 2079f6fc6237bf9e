/*
 * Talisman whose applyEffect removes two effects from the player, the first two of those that
 * PozhouFuTalismanItem removes; descriptionKey supplies its tooltip key.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class QingeFuTalismanItem extends TalismanItem {
    public QingeFuTalismanItem(Item.Properties props) { super(props); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        player.m_21195_(MobEffects.f_19613_);
        player.m_21195_(MobEffects.f_19615_);
    }

    @Override protected String descriptionKey() { return "tooltip.selnovia.talisman.qinge_fu"; }
}
