/*
 * SwordItem on Tiers.WOOD with fixed attack values and a five-line tooltip: three coloured effect
 * lines, a spacer component, and a durability line that takes a number argument.
 */
package com.selnovia.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * 桃木剑：攻击增益由 PeachWoodSwordHandler 处理。
 */
public class PeachWoodSwordItem extends SwordItem {

    public PeachWoodSwordItem(Item.Properties properties) {
        // Damage bonus 3 and speed −2.4; on the player's base speed of 4.0 this gives 1.6 swings
        // per second.
        super(Tiers.WOOD, 3, -2.4f, properties);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.peach_wood_sword.effect1")
                .m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.peach_wood_sword.effect2")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.selnovia.peach_wood_sword.effect3")
                .m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237119_());
        // The 60 is a literal translation argument, not read from the stack, so the shown
        // durability does not follow changes to the item's real maximum.
        tooltip.add(Component.m_237110_("tooltip.selnovia.durability", 60)
                .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
