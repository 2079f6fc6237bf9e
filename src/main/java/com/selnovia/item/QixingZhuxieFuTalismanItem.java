/*
 * Turns a held use into a thrown QixingZhuxieTalismanProjectile whose behaviour depends on how
 * long use was held. m_7203_ starts the hold with m_6672_, while m_8105_ and m_6164_ give the
 * USE_DURATION window and the bow pose. On release, m_5551_ derives the charge from the ticks left
 * and spawns the projectile only when m_5776_ is false. It then plays a sound, adds dust only when
 * m_5776_ is true, and consumes one item.
 */
package com.selnovia.item;

import com.selnovia.entity.QixingZhuxieTalismanProjectile;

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

/**
 * 七星驱邪符：按住右键瞄准并蓄力投掷，投射物可回头索命。
 */
public class QixingZhuxieFuTalismanItem extends Item {
    /**
     * Threshold for the charge computed in m_5551_: with USE_DURATION 72000, releasing at timeLeft
     * 71980 or below counts as full.
     */
    private static final int CHARGE_TICKS = 20;
    private static final int USE_DURATION = 72000;

    private static final DustParticleOptions THROW_DUST =
            new DustParticleOptions(
                    new Vector3f(0.8549f, 0.6471f, 0.1255f), 0.8f);

    public QixingZhuxieFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(itemstack);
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
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
        // Release by anything other than a Player returns here, so there is no projectile, sound
        // or item loss.
        if (!(livingEntity instanceof Player player)) return;

        // Ticks held so far. Releasing with timeLeft 71985 gives 15, under CHARGE_TICKS, so the
        // shot is slow and homing; timeLeft 71970 gives 30 and the fast straight shot.
        int charge = USE_DURATION - timeLeft;
        boolean powerful = charge >= CHARGE_TICKS;

        // ammo is taken from stack here, before stack is shrunk at the end, and is handed to the
        // projectile constructor.
        ItemStack ammo = stack.m_255036_(1);

        if (!level.m_5776_()) {
            QixingZhuxieTalismanProjectile proj = new QixingZhuxieTalismanProjectile(level, player, ammo);
            // 按住久（满蓄）= 强力直线；刚按就放（未达满蓄）= 慢速且可回头索命
            proj.homingEnabled = !powerful;
            float velocity = powerful ? 2.2F : 1.5F;
            proj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, velocity, 1.0F);
            level.m_7967_(proj);
        }

        // Played whether or not m_5776_ is true, with no excluded player. The pitch is 0.4 / (r *
        // 0.4 + 0.8), so r = 0 gives 0.5 and r = 0.5 gives 0.4.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12473_, SoundSource.NEUTRAL, 0.5F,
                0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));

        if (level.m_5776_()) {
            Vec3 eye = player.m_146892_();
            // Scatters four dusts around the eye position, each axis offset by up to 0.175 either
            // way if the random values lie in [0, 1), with (0, 0.08, 0) as the last three
            // arguments.
            for (int i = 0; i < 4; i++) {
                level.m_7106_(THROW_DUST,
                        eye.f_82479_ + (level.f_46441_.m_188500_() - 0.5D) * 0.35D,
                        eye.f_82480_ + (level.f_46441_.m_188500_() - 0.5D) * 0.35D,
                        eye.f_82481_ + (level.f_46441_.m_188500_() - 0.5D) * 0.35D,
                        0.0D, 0.08D, 0.0D);
            }
        }

        // Runs after the projectile is spawned, so the count drops by one on every release by a
        // Player, whatever the charge.
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        stack.m_41774_(1);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.talisman.use").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.qixing_zhuxie_fu.effect").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.selnovia.minglei_xiaofu.effect4").m_130940_(ChatFormatting.GRAY));
    }
}
