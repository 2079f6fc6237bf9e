/*
 * Throws a FengxieJinguTalismanProjectile on right-click. The projectile gets a one-item stack
 * derived from the held stack and is launched with fixed power and spread. A sound follows, then a
 * few dust particles near the eyes and a stat award, and the held stack loses one item. The
 * m_5776_ value decides which branch runs: a false value spawns the projectile, a true value
 * spawns the particles. The sound, stat and count drop happen on both. Two translated tooltip
 * lines describe the item.
 */
package com.selnovia.item;

import com.selnovia.entity.FengxieJinguTalismanProjectile;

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

public class FengxieJinguFuTalismanItem extends Item {
    /**
     * Launch factor for m_37251_, paired with SHOOT_INACCURACY below. Both values match the other
     * single-click thrown talismans.
     */
    private static final float SHOOT_POWER = 1.5F;
    private static final float SHOOT_INACCURACY = 1.0F;

    public FengxieJinguFuTalismanItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Derived while the held stack is still unchanged, since its count drops only at the end
        // of this method.
        ItemStack thrownStack = stack.m_255036_(1);

        if (!level.m_5776_()) {
            FengxieJinguTalismanProjectile projectile = new FengxieJinguTalismanProjectile(level, player, thrownStack);
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, SHOOT_POWER, SHOOT_INACCURACY);
            level.m_7967_(projectile);
        }

        // With random r the pitch is 0.4 / (0.4r + 0.8). For example, r = 0 yields 0.5 and r = 0.5
        // yields 0.4.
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
            // Each of the four particles is moved per axis by (v - 0.5) * 0.35 from the eye
            // position. For example, v = 0 moves it -0.175 and v = 1 moves it +0.175. Every
            // particle gets the same upward 0.08.
            for (int i = 0; i < 4; i++) {
                level.m_7106_(TRAIL,
                        eyePos.f_82479_ + (level.f_46441_.m_188500_() - 0.5D) * 0.35D,
                        eyePos.f_82480_ + (level.f_46441_.m_188500_() - 0.5D) * 0.35D,
                        eyePos.f_82481_ + (level.f_46441_.m_188500_() - 0.5D) * 0.35D,
                        0.0D,
                        0.08D,
                        0.0D);
            }
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // Happens after the projectile's stack was taken. The reduced stack is what the holder
        // below returns.
        stack.m_41774_(1);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.talisman.use").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.fengxie_jingu_fu.effect").m_130940_(ChatFormatting.GRAY));
    }

    /**
     * Initialized with the class because it is static, so it is ready before m_7203_ uses it
     * despite being declared last.
     */
    private static final DustParticleOptions TRAIL = new DustParticleOptions(new Vector3f(0.2941f, 0.0f, 0.5098f), 1.2f);
}
