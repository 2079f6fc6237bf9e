/*
 * Talisman item that overrides two TalismanItem hooks: applyEffect calls m_5634_ on the player
 * with 10F, and descriptionKey returns a fixed tooltip key.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/** 反魂印符 —— 治疗 10 点生命 */
public class FanhunYinfuTalismanItem extends TalismanItem {
    public FanhunYinfuTalismanItem(Properties p) { super(p); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        player.m_5634_(10F);
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.talisman.fanhun_yinfu";
    }
}
