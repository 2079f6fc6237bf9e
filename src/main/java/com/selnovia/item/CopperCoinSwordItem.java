/*
 * Builds a sword on the stock Tiers.STONE tier, with durability 180 set on its properties and an
 * attack bonus of 3 at −2.4 speed. An override accepts copper nuggets for repair before falling
 * back to the inherited tier check. The tooltip lists three coloured effect lines, a blank
 * separator and the durability.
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
 * 铜钱剑：石剑级，铜粒可修理，耐久 180。
 */
public class CopperCoinSwordItem extends SwordItem {

    public CopperCoinSwordItem(Item.Properties properties) {
        // No tier of its own is built here, so the properties call is the only place that sets the
        // 180 durability.
        super(Tiers.STONE,
                3,          // 攻击加成
                -2.4F,      // 攻速
                properties.m_41503_(180));
    }

    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repairCandidate) {
        // Nuggets are checked first; other candidates go to the inherited check.
        return repairCandidate.m_150930_(ModItems.COPPER_NUGGET.get()) || super.m_6832_(toRepair, repairCandidate);
    }

    @Override
    public void m_7373_(ItemStack stack, @org.jetbrains.annotations.Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.copper_coin_sword.effect1").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.copper_coin_sword.effect2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.selnovia.copper_coin_sword.effect3").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237119_());
        // This 180 is written apart from the constructor's 180, so both must change together.
        tooltip.add(Component.m_237110_("tooltip.selnovia.durability", 180).m_130940_(ChatFormatting.DARK_GRAY));
    }
}
