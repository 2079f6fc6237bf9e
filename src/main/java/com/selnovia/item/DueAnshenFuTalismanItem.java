/*
 * Talisman item whose effect hook makes a single call, m_21195_ on the player with
 * MobEffects.f_19597_, and whose tooltip key is a fixed string.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/** 安神符 —— 清除缓慢效果 */
public class DueAnshenFuTalismanItem extends TalismanItem {
    public DueAnshenFuTalismanItem(Properties p) { super(p); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        player.m_21195_(MobEffects.f_19597_);
    }

    @Override
    protected String descriptionKey() { return "tooltip.selnovia.talisman.due_anshen_fu"; }
}
