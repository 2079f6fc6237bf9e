/*
 * Consumable item that handles its whole use in its own override rather than through TalismanItem.
 * On one branch it gives four 4-minute effects; on the other it draws a circle of dust particles.
 * Either way it then records the use statistic and removes one item from the held stack. Its
 * tooltip shows a shared usage line followed by this item's effect line.
 */
package com.selnovia.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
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

import org.joml.Vector3f;

/**
 * 北斗镇煞散。
 * 效果：使用后获得 4 分钟抗性提升 V、力量 IV、再生 IV 与伤害吸收 VII，并消耗一个。
 */
public class BeidouZhenshaDropItem extends Item {

    public BeidouZhenshaDropItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The two blocks test m_5776_() with opposite sense, so any one call either applies the
        // effects or draws the particles, never both.
        if (!level.m_5776_()) {
            // Every effect lasts 20 * 240 = 4800 ticks; amplifiers 4, 3, 3 and 6 give levels V,
            // IV, IV and VII.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20 * 240, 4));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 20 * 240, 3));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 20 * 240, 3));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 20 * 240, 6));
        }
        if (level.m_5776_()) {
            DustParticleOptions core = new DustParticleOptions(new Vector3f(0.5412f, 0.1686f, 0.8863f), 1.4f);
            DustParticleOptions gold = new DustParticleOptions(new Vector3f(1.0f, 0.8431f, 0.0f), 1.0f);
            double y = player.m_20186_() + 1.0;
            // Spaces 30 points evenly round a circle of radius 1.4 at y + 1.0; for example, i = 15
            // gives an angle of π, putting the point 1.4 along −x.
            for (int i = 0; i < 30; i++) {
                double a = (i / 30.0) * Math.PI * 2;
                level.m_7106_(core, player.m_20185_() + Math.cos(a) * 1.4, y, player.m_20189_() + Math.sin(a) * 1.4, 0, 0.06, 0);
            }
            level.m_7106_(gold, player.m_20185_(), y, player.m_20189_(), 0, 0.12, 0);
        }
        // The statistic and the stack reduction sit outside both checks, so they run on every
        // call.
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // Takes one item from the held stack, and the same stack object is then returned inside
        // the result holder.
        stack.m_41774_(1);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Adds the shared usage line in gold, then the effect key in dark purple; the stack, level
        // and flag are never read.
        tooltip.add(Component.m_237115_("tooltip.selnovia.talisman.use").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.beidou_zhensha_drop.effect").m_130940_(ChatFormatting.DARK_PURPLE));
    }
}
