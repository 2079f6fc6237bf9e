/*
 * Consumable item that restores health and grants two timed effects on the server when used, then
 * records the use statistic and consumes one item. A single yellow tooltip line is built from a
 * translation key.
 */
package com.selnovia.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class GuyuanDanItem extends Item {
    public GuyuanDanItem(Item.Properties properties) { super(properties); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Only the server changes health and effects; the stat award and the stack shrink below
        // run on both sides.
        if (!level.m_5776_()) {
            player.m_5634_(6.0F);
            // 20 * 64 = 1280 ticks, or 64 seconds; amplifier 2 means effect level III for both
            // effects.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20 * 64, 2));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 20 * 64, 2));
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // A stack of one becomes empty here, and that empty stack is the one the result holder
        // returns.
        stack.m_41774_(1);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.guyuan_dan.effect").m_130940_(ChatFormatting.YELLOW));
    }
}
