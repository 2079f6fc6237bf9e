/*
 * Talisman whose applyEffect gives the player three timed effects and whose descriptionKey names
 * its tooltip text.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class QingshenYufengFuTalismanItem extends TalismanItem {
    public QingshenYufengFuTalismanItem(Item.Properties props) { super(props); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // Each effect lasts 3200 ticks, which is 160 seconds at 20 ticks per second, the same as
        // NingshenFuTalismanItem.DURATION; amplifiers 3, 2 and 2 mean levels IV, III and III.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 3200, 3));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 3200, 2));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 3200, 2));
    }

    @Override protected String descriptionKey() { return "tooltip.selnovia.talisman.qingshen_yufeng_fu"; }
}
