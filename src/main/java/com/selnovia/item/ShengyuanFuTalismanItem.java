/*
 * Casting this talisman passes 3.0f to m_5634_ on the caster alone, with no level check and no
 * particles, and gives its tooltip by translation key.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class ShengyuanFuTalismanItem extends TalismanItem {
    public ShengyuanFuTalismanItem(Item.Properties properties) { super(properties); }
    @Override protected void applyEffect(Level level, Player player, InteractionHand hand) {
        player.m_5634_(3.0f);
    }
    @Override protected String descriptionKey() { return "tooltip.selnovia.talisman.shengyuan_fu"; }
}
