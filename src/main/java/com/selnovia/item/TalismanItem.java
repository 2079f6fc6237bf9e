/*
 * Supplies the shared use and tooltip behaviour for talismans. m_7203_ gets the held stack, calls
 * the subclass's applyEffect only when m_5776_ is false, then records a stat, shrinks the stack by
 * one and returns it. m_7373_ adds one common line plus the line named by descriptionKey.
 */
package com.selnovia.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public abstract class TalismanItem extends Item {

    protected TalismanItem(Item.Properties properties) {
        super(properties);
    }

    protected abstract void applyEffect(Level level, Player player, InteractionHand hand);

    protected abstract String descriptionKey();

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.m_5776_()) {
            applyEffect(level, player, hand);
        }

        // These steps run whether or not m_5776_ is true, so each use removes exactly one item
        // even when applyEffect was skipped.
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        stack.m_41774_(1);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.talisman.use").m_130940_(ChatFormatting.GOLD));
        // The common line is gold and the subclass's line, from descriptionKey, is gray.
        tooltip.add(Component.m_237115_(descriptionKey()).m_130940_(ChatFormatting.GRAY));
    }
}
