/*
 * Talisman variant that both heals the user and feeds them, with no mob effect and no particles.
 */
package com.selnovia.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class HeyuanFuTalismanItem extends TalismanItem {
    public HeyuanFuTalismanItem(Item.Properties properties) { super(properties); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        player.m_5634_(3.0F);
        // Adds 4 food points; saturation grows by 4 * 2.0 * 2 = 16, capped at the new food level.
        player.m_36324_().m_38707_(4, 2.0F);
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.talisman.heyuan_fu";
    }
}
