/*
 * Talisman whose applyEffect removes from the player the same four effects that
 * PurificationTalismanItem clears, in a different order; descriptionKey names its tooltip text.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class PozhouFuTalismanItem extends TalismanItem {
    public PozhouFuTalismanItem(Item.Properties props) { super(props); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        player.m_21195_(MobEffects.f_19613_);
        player.m_21195_(MobEffects.f_19615_);
        player.m_21195_(MobEffects.f_19597_);
        player.m_21195_(MobEffects.f_19614_);
    }

    @Override protected String descriptionKey() { return "tooltip.selnovia.talisman.pozhou_fu"; }
}
