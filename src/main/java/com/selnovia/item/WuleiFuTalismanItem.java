/*
 * Using the item starts a hold with the BOW animation lasting up to USE_DURATION ticks. Releasing
 * it throws one WuleiTalismanProjectile whose speed and homing depend on how long it was held.
 * m_7203_ only starts the hold, and all the throwing happens in m_5551_, which works out the ticks
 * held from timeLeft. On release, the non-client side adds the projectile, both sides play the
 * sound, the client draws four dust puffs, and both award the stat and shrink the stack.
 */
package com.selnovia.item;

import com.selnovia.entity.WuleiTalismanProjectile;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class WuleiFuTalismanItem extends Item {
    /**
     * Holding for 20 ticks or more counts as a charged throw.
     */
    private static final int CHARGE_TICKS = 20;
    /**
     * m_8105_ returns this value and m_5551_ subtracts timeLeft from it, so both depend on this
     * one constant.
     */
    private static final int USE_DURATION = 72000;
    private static final DustParticleOptions THROW_DUST = new DustParticleOptions(new Vector3f(0.3098f, 0.7647f, 0.9686f), 0.8f);

    public WuleiFuTalismanItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Returns m_19096_ with nothing thrown yet. The throw waits for m_5551_.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return USE_DURATION;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
        // A user that is not a Player returns before anything is thrown, played or consumed.
        if (!(user instanceof Player player)) return;

        // For example, timeLeft 71975 gives chargeTicks 25, which is charged, so the speed is 2.2
        // and homing is off. timeLeft 71990 gives 10, so the speed is 1.5 and homing is on.
        int chargeTicks = USE_DURATION - timeLeft;
        boolean charged = chargeTicks >= CHARGE_TICKS;
        ItemStack thrownStack = stack.m_255036_(1);

        if (!level.m_5776_()) {
            WuleiTalismanProjectile projectile = new WuleiTalismanProjectile(level, player, thrownStack);
            // A quick throw homes in; a charged throw flies faster without homing.
            projectile.homingEnabled = !charged;
            float speed = charged ? 2.2f : 1.5f;
            // The inaccuracy stays 1.0 whichever speed was chosen.
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0f, speed, 1.0f);
            level.m_7967_(projectile);
        }

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12473_, SoundSource.NEUTRAL, 0.5f, 0.4f / (level.m_213780_().m_188501_() * 0.4f + 0.8f));

        if (level.m_5776_()) {
            Vec3 eye = player.m_146892_();
            for (int i = 0; i < 4; i++) {
                level.m_7106_(THROW_DUST,
                        eye.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82480_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        0, 0.08, 0);
            }
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // One item is removed per release, whether or not the throw was charged.
        stack.m_41774_(1);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // A gold usage line comes first, then two gray effect lines from separate keys.
        tooltip.add(Component.m_237115_("tooltip.selnovia.talisman.use").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.wulei_fu.effect").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.selnovia.minglei_xiaofu.effect4").m_130940_(ChatFormatting.GRAY));
    }
}
