/*
 * Item whose m_5922_ override keeps the parent's result and calls user.m_5634_(4.0f) when
 * level.m_5776_() is false; its tooltip adds two translated lines, red then gray.
 */
package com.selnovia.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class PeachItem extends Item {

    public PeachItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity user) {
        // The parent runs first and its returned stack is passed back unchanged, so all of the
        // parent's stack handling is kept.
        ItemStack result = super.m_5922_(stack, level, user);

        if (!level.m_5776_()) {
            user.m_5634_(4.0f);  // 回复4点生命
        }

        return result;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.peach.effect1")
                .m_130940_(ChatFormatting.RED));
        tooltip.add(Component.m_237115_("tooltip.selnovia.peach.effect2")
                .m_130940_(ChatFormatting.GRAY));
    }
}
