/*
 * Throwable talisman item. Each use creates a BingshaTalismanProjectile that carries a one-count
 * stack, plays a throw sound at a randomised pitch, and scatters a few dust particles near the
 * user's eye position. It then records the use statistic and takes one item from the held stack.
 * Projectile spawning and the particles sit in opposite m_5776_() branches, while the sound,
 * statistic and stack reduction run on every call.
 */
package com.selnovia.item;

import com.selnovia.entity.BingshaTalismanProjectile;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * 冰煞符：使用后投出一枚冰煞符投掷物，并播放投掷音效与冰蓝色粒子。
 */
public class BingshaFuTalismanItem extends Item {

    /**
     * This and SHOOT_INACCURACY are the last two arguments given to m_37251_ when the projectile
     * is aimed.
     */
    private static final float SHOOT_POWER = 1.5f;
    private static final float SHOOT_INACCURACY = 1.0f;
    /**
     * Used only for the four dust particles drawn around the eye position in m_7203_.
     */
    private static final DustParticleOptions TRAIL = new DustParticleOptions(new Vector3f(0.5294f, 0.8078f, 0.9216f), 1.2f);

    public BingshaFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Derived from the held stack before that stack is reduced at the end of the method, so it
        // reflects the stack as it was at the moment of use.
        ItemStack thrownStack = stack.m_255036_(1);

        if (!level.m_5776_()) {
            BingshaTalismanProjectile projectile = new BingshaTalismanProjectile(level, player, thrownStack);
            // Aims from the player's m_146909_() and m_146908_(), with 0.0 as the fourth argument.
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0f, SHOOT_POWER, SHOOT_INACCURACY);
            level.m_7967_(projectile);
        }

        // Played outside both branches with null as the first argument. The pitch is 0.4 / (0.4r +
        // 0.8) for the random value r, so r = 0 gives 0.5 and r = 1 gives about 0.333.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12473_, SoundSource.NEUTRAL, 0.5f,
                0.4f / (level.m_213780_().m_188501_() * 0.4f + 0.8f));

        if (level.m_5776_()) {
            Vec3 eye = player.m_146892_();
            // Four particles, each offset on every axis by (r − 0.5) × 0.35, which for r between 0
            // and 1 stays within ±0.175 of the eye position.
            for (int i = 0; i < 4; i++) {
                level.m_7106_(TRAIL,
                        eye.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82480_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        0.0, 0.08, 0.0);
            }
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        stack.m_41774_(1);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.talisman.use").m_130940_(ChatFormatting.GOLD));
        // Adds the shared usage line first in gold, then this item's effect key in gray.
        tooltip.add(Component.m_237115_("tooltip.selnovia.bingsha_fu.effect").m_130940_(ChatFormatting.GRAY));
    }
}
