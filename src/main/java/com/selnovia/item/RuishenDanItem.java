/*
 * Using this item gives the player three effects, MobEffects.f_19600_, f_19596_ and f_19603_, each
 * for 1280 ticks (64 seconds) at amplifier 2, and consumes one item; its tooltip shows one yellow
 * translated line.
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

public class RuishenDanItem extends Item {
    public RuishenDanItem(Item.Properties properties) { super(properties); }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Effects are added only when m_5776_() is false, but the stat award and the shrink below
        // run either way.
        if (!level.m_5776_()) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 20 * 64, 2));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20 * 64, 2));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 20 * 64, 2));
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        stack.m_41774_(1);
        // The stack returned is the same object shrunk by one, so after the last item an empty
        // stack is returned.
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        tooltipComponents.add(Component.m_237115_("tooltip.selnovia.ruishen_dan.effect").m_130940_(ChatFormatting.YELLOW));
    }
}
