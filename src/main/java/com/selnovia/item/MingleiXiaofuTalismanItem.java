/*
 * Charges like a bow and throws a LightningTalismanProjectile on release. Use only starts the
 * hold, and release compares the ticks held against a 20-tick threshold. A short hold throws a
 * homing projectile at speed 1.5, and a full charge throws a faster non-homing one at 2.2. Release
 * then plays a sound, adds client dust, counts the stat and spends one item.
 */
package com.selnovia.item;

import com.selnovia.entity.LightningTalismanProjectile;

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

public class MingleiXiaofuTalismanItem extends Item {
    private static final int CHARGE_TICKS = 20;
    /**
     * This is the upper bound of the hold; charge is measured as this value minus the time left
     * reported on release.
     */
    private static final int USE_DURATION = 72000;
    private static final DustParticleOptions THROW_DUST = new DustParticleOptions(new Vector3f(0.3098F, 0.7647F, 0.9686F), 0.8F);

    public MingleiXiaofuTalismanItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Only starts the hold; the projectile is created when the item is released.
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
        // A non-player user throws nothing and spends nothing.
        if (!(user instanceof Player player)) return;
        // Held 15 ticks gives used 15, below 20, so the projectile homes at power 1.5. Held 30
        // ticks is a full charge, with no homing and power 2.2.
        int used = USE_DURATION - timeLeft;
        boolean fullyCharged = used >= CHARGE_TICKS;
        // The one-count copy is taken before the stack is shrunk, so the projectile holds an item
        // even when the last one is thrown.
        ItemStack ammo = stack.m_255036_(1);
        if (!level.m_5776_()) {
            LightningTalismanProjectile proj = new LightningTalismanProjectile(level, player, ammo);
            // Homing is set on the projectile's field before it is shot and spawned.
            proj.homingEnabled = !fullyCharged;
            float power = fullyCharged ? 2.2F : 1.5F;
            proj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power, 1.0F);
            level.m_7967_(proj);
        }
        // Uses the same sound and the same pitch range, about 0.33 to 0.5, as
        // MinghuoFenlingFuTalismanItem.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12473_, SoundSource.NEUTRAL, 0.5F,
                0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));
        if (level.m_5776_()) {
            Vec3 eye = player.m_146892_();
            for (int i = 0; i < 4; i++) {
                level.m_7106_(THROW_DUST, eye.f_82479_ + (level.f_46441_.m_188500_() - 0.5D) * 0.35D, eye.f_82480_ + (level.f_46441_.m_188500_() - 0.5D) * 0.35D, eye.f_82481_ + (level.f_46441_.m_188500_() - 0.5D) * 0.35D, 0.0D, 0.08D, 0.0D);
            }
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // The item is spent no matter how short the hold, even a single tick.
        stack.m_41774_(1);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.minglei_xiaofu.effect1").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.minglei_xiaofu.effect2").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237115_("tooltip.selnovia.minglei_xiaofu.effect3").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.selnovia.minglei_xiaofu.effect4").m_130940_(ChatFormatting.GRAY));
    }
}
