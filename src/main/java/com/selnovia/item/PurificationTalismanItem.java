/*
 * Standalone Item, not a TalismanItem, that handles use in its own m_7203_: when level.m_5776_()
 * is false it removes four effects from the player, then awards the use stat, takes one item and
 * returns the stack through m_19090_.
 */
package com.selnovia.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class PurificationTalismanItem extends Item {

    public PurificationTalismanItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Only the effect removal sits inside the side check; the stat and shrink below run on
        // every call, so one talisman is spent even if none of the four effects were present.
        if (!level.m_5776_()) {
            // 清除部分负面效果
            player.m_21195_(MobEffects.f_19614_);  // 中毒
            player.m_21195_(MobEffects.f_19613_);  // 虚弱
            player.m_21195_(MobEffects.f_19615_);  // 凋零
            player.m_21195_(MobEffects.f_19597_);  // 缓慢
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        stack.m_41774_(1);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.purification_talisman.effect")
                .m_130940_(ChatFormatting.YELLOW));
    }
}
