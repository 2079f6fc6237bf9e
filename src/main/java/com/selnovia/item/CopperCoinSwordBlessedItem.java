/*
 * Builds a sword on its own ForgeTier whose durability, 250, comes from the DURABILITY constant,
 * which is also set on the item properties and shown in the tooltip. Copper nuggets repair it
 * through the tier's ingredient and through an override that accepts them before the inherited
 * check. The tooltip shows four coloured effect lines, a blank line and the durability line.
 */
package com.selnovia.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeTier;

/**
 * 开光铜钱剑：铜粒可修复，耐久 250。
 */
public class CopperCoinSwordBlessedItem extends SwordItem {

    /** 开光铜钱剑耐久 */
    private static final int DURABILITY = 250;

    /**
     * Tier level 2, speed 6.0, attack bonus 5.5 and enchantability 12, with the constructor adding
     * 0 on top of the 5.5. The lambda reads ModItems.COPPER_NUGGET only when the ingredient is
     * requested, not when this class loads.
     */
    private static final ForgeTier BLESSED_TIER = new ForgeTier(
            2,                                   // 工具等级
            DURABILITY,                          // 设定耐久
            6.0F,                                // 挖掘速度
            5.5F,                                // 攻击加成
            12,                                  // 附魔能力
            BlockTags.f_144285_,                 // 挖掘等级
            () -> Ingredient.m_43929_(ModItems.COPPER_NUGGET.get())  // 铜粒修复
    );

    public CopperCoinSwordBlessedItem(Item.Properties properties) {
        // −2.4 is passed as the speed modifier, and m_41503_(DURABILITY) puts the same 250 on the
        // properties, so the tier and the item agree.
        super(BLESSED_TIER, 0,
                -2.4F,
                properties.m_41503_(DURABILITY));
    }

    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repairCandidate) {
        // A copper nugget is accepted at once, and any other candidate falls back to the inherited
        // check against the tier's ingredient.
        return repairCandidate.m_150930_(ModItems.COPPER_NUGGET.get()) || super.m_6832_(toRepair, repairCandidate);
    }

    @Override
    public void m_7373_(ItemStack stack, @org.jetbrains.annotations.Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.copper_coin_sword_blessed.effect1").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.copper_coin_sword_blessed.effect2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.selnovia.copper_coin_sword_blessed.effect3").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("tooltip.selnovia.copper_coin_sword_blessed.effect4").m_130940_(ChatFormatting.DARK_RED));
        tooltip.add(Component.m_237119_());
        // The constant keeps the shown number in step with the tier and properties.
        tooltip.add(Component.m_237110_("tooltip.selnovia.durability", DURABILITY).m_130940_(ChatFormatting.DARK_GRAY));
    }
}
