/*
 * Makes one m_5634_(6.0f) call on the player per applyEffect, with no side check or particles, and
 * returns a fixed tooltip key.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/** 禦伤护兑符：瞬回 3 颗心（6 点生命）。 */
public class YushangHuduiFuTalismanItem extends TalismanItem {
    public YushangHuduiFuTalismanItem(Item.Properties properties) { super(properties); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        player.m_5634_(6.0f);
    }

    @Override
    protected String descriptionKey() { return "tooltip.selnovia.talisman.yushang_hudui_fu"; }
}
