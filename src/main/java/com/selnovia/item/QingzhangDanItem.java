/*
 * Consumes one pill per use. When m_5776_ is false, it removes every effect for which m_19486_ is
 * false, heals 4.0, and adds f_19605_ for 48 * 20 = 960 ticks at amplifier 2 and f_19617_ for 64 *
 * 20 = 1280 ticks at amplifier 4, with amplifiers counting from 0. The stat award and the one-item
 * shrink run whether or not m_5776_ is true, and m_7373_ adds one yellow tooltip line.
 */
package com.selnovia.item;

import java.util.ArrayList;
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

public class QingzhangDanItem extends Item {
    public QingzhangDanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        if (!level.m_5776_()) {
            // 移除所有非增益效果
            List<MobEffectInstance> activeEffects = new ArrayList<>(player.m_21220_());
            // The loop runs over a copy of m_21220_, so m_21195_ can remove effects mid-loop
            // without disturbing it.
            for (MobEffectInstance effect : activeEffects) {
                if (!effect.m_19544_().m_19486_()) {
                    player.m_21195_(effect.m_19544_());
                }
            }

            // 恢复 2 颗心
            player.m_5634_(4.0f);

            // 赋予生命恢复效果 48秒 等级3
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 48 * 20, 2));
            // 赋予吸收效果 64秒 等级5
            player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 64 * 20, 4));
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        itemstack.m_41774_(1);
        return InteractionResultHolder.m_19090_(itemstack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // 添加效果描述
        tooltip.add(Component.m_237115_("tooltip.selnovia.qingzhang_dan.effect").m_130940_(ChatFormatting.YELLOW));
    }
}
