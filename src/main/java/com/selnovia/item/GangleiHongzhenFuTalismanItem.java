/*
 * Handles a charge-and-release talisman. Right-click only starts using the item, and the throw
 * happens when use is released. m_8105_ reports USE_DURATION and m_5551_ receives the remaining
 * ticks, so the held time is USE_DURATION minus timeLeft. That held time sets the projectile's
 * homingEnabled flag and its launch power. The release then plays a sound, shows dust near the
 * eyes, records a stat and removes one item, as the single-click talismans do at once.
 */
package com.selnovia.item;

import com.selnovia.entity.GangleiHongzhenTalismanProjectile;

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

public class GangleiHongzhenFuTalismanItem extends Item {
    /**
     * Ticks of holding needed for a charged shot. At 20 ticks per second that is one second.
     */
    private static final int CHARGE_TICKS = 20;
    /**
     * Both m_8105_ and the subtraction in m_5551_ read this one constant. Sharing it keeps the
     * computed charge starting at zero.
     */
    private static final int USE_DURATION = 72000;

    public GangleiHongzhenFuTalismanItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Nothing is thrown or consumed here; the throw waits for m_5551_.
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
        // Non-player users return before anything is spawned, played or consumed.
        if (!(user instanceof Player player)) {
            return;
        }
        // For example, release at timeLeft 71985 gives 15 ticks, which is under 20, so the shot is
        // uncharged. At 71970 it gives 30, so it is charged. Exactly 20 counts as charged.
        int chargeTicks = USE_DURATION - timeLeft;
        boolean charged = chargeTicks >= CHARGE_TICKS;
        ItemStack thrownStack = stack.m_255036_(1);
        if (!level.m_5776_()) {
            GangleiHongzhenTalismanProjectile projectile = new GangleiHongzhenTalismanProjectile(level, player, thrownStack);
            // A quick release fires a homing shot, a full charge a faster straight one
            projectile.homingEnabled = !charged;
            // Charged shots use 2.2, and quick ones use the 1.5 of the single-click talismans.
            // Inaccuracy stays 1.0 either way.
            float power = charged ? 2.2F : 1.5F;
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power, 1.0F);
            level.m_7967_(projectile);
        }
        // Same sound as the single-click talismans, with pitch 0.4 / (0.4r + 0.8). For example, r
        // = 0 gives 0.5.
        level.m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_12473_,
                SoundSource.NEUTRAL,
                0.5F,
                0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F)
        );
        if (level.m_5776_()) {
            Vec3 eyePos = player.m_146892_();
            for (int i = 0; i < 4; i++) {
                level.m_7106_(THROW_DUST,
                        eyePos.f_82479_ + (level.f_46441_.m_188500_() - 0.5D) * 0.35D,
                        eyePos.f_82480_ + (level.f_46441_.m_188500_() - 0.5D) * 0.35D,
                        eyePos.f_82481_ + (level.f_46441_.m_188500_() - 0.5D) * 0.35D,
                        0.0D,
                        0.08D,
                        0.0D);
            }
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // The count drops only on release, after thrownStack was taken. This method has no return
        // value, so the shrink is the only change made to the held stack.
        stack.m_41774_(1);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.talisman.use").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.ganglei_hongzhen_fu.effect").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.selnovia.minglei_xiaofu.effect4").m_130940_(ChatFormatting.GRAY));
    }

    /**
     * Static, so it is ready before any release. Its 0.8 size is smaller than the 1.2 TRAIL dust
     * of the single-click talismans.
     */
    private static final DustParticleOptions THROW_DUST = new DustParticleOptions(new Vector3f(0.0f, 0.749f, 1.0f), 0.8f);
}
