/*
 * Right-clicking throws one talisman as a WanshiQuxieTalismanProjectile. When level.m_5776_() is
 * false, it builds the projectile with a one-count stack, aims it from the player's m_146909_()
 * and m_146908_(), and adds it to the level. Both sides play the throw sound. The client side adds
 * four dust puffs at the eye. Both sides award the use stat and shrink the held stack.
 */
package com.selnovia.item;

import com.selnovia.entity.WanshiQuxieTalismanProjectile;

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

public class WanshiQuxieFuTalismanItem extends Item {
    /**
     * These are the last two arguments of m_37251_ and stay the same on every throw.
     */
    private static final float SHOOT_POWER = 1.5f;
    private static final float SHOOT_INACCURACY = 1.0f;
    private static final DustParticleOptions TRAIL = new DustParticleOptions(new Vector3f(0.8235f, 0.7059f, 0.5490f), 1.2f);

    public WanshiQuxieFuTalismanItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // This is taken before m_41774_(1) below reduces the held stack.
        ItemStack thrownStack = stack.m_255036_(1);

        if (!level.m_5776_()) {
            WanshiQuxieTalismanProjectile projectile = new WanshiQuxieTalismanProjectile(level, player, thrownStack);
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0f, SHOOT_POWER, SHOOT_INACCURACY);
            level.m_7967_(projectile);
        }

        // The pitch is 0.4 / (r * 0.4 + 0.8) for r = m_188501_(). For example, r = 0.5 gives 0.4 /
        // 1.0 = 0.4, and r = 0 gives 0.5.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12473_, SoundSource.NEUTRAL, 0.5f, 0.4f / (level.m_213780_().m_188501_() * 0.4f + 0.8f));

        if (level.m_5776_()) {
            Vec3 eye = player.m_146892_();
            for (int i = 0; i < 4; i++) {
                // Each axis gets the offset (r − 0.5) * 0.35 with a fresh m_188500_() r. For
                // example, r = 0.9 gives 0.14. Every puff has 0.08 in the middle motion slot.
                level.m_7106_(TRAIL,
                        eye.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82480_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        0, 0.08, 0);
            }
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // This runs with no condition, so each throw removes one item.
        stack.m_41774_(1);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // A gold usage line, then a gray effect line.
        tooltip.add(Component.m_237115_("tooltip.selnovia.talisman.use").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.wanshi_quxie_fu.effect").m_130940_(ChatFormatting.GRAY));
    }
}
