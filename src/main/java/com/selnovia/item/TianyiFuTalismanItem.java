/*
 * Defines a talisman whose use, routed through TalismanItem.m_7203_, calls m_5634_ on the player
 * with 6.0 and then consumes one item.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class TianyiFuTalismanItem extends TalismanItem {

    public TianyiFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        player.m_5634_(6.0F);
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.talisman.tianyi_fu";
    }
}
