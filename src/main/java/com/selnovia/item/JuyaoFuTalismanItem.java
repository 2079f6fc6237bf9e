/*
 * Throwable talisman. On use it copies one item from the held stack, and when m_5776_ is false it
 * launches a JuyaoTalismanProjectile carrying that copy along the player's rotation. It then plays
 * a sound, and when m_5776_ is true it puffs TRAIL dust at the eyes. Every use ends by awarding a
 * stat and taking one item from the held stack. The tooltip adds a gold usage line and a gray
 * effect line, both translated from fixed keys.
 */
package com.selnovia.item;

import com.selnovia.entity.JuyaoTalismanProjectile;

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

public class JuyaoFuTalismanItem extends Item {

    private static final float SHOOT_POWER = 1.5F;
    private static final float SHOOT_INACCURACY = 1.0F;
    /**
     * Colour is given as red, green and blue parts from 0 to 1, with 1.2 as the particle scale;
     * each use spawns four of these.
     */
    private static final DustParticleOptions TRAIL =
            new DustParticleOptions(new Vector3f(0.8039F, 0.5216F, 0.2471F), 1.2F);

    public JuyaoFuTalismanItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        // The projectile's one-item copy is taken here, before m_41774_(1) at the end changes the
        // held stack.
        ItemStack thrown = stack.m_255036_(1);

        if (!pLevel.m_5776_()) {
            JuyaoTalismanProjectile p =
                    new JuyaoTalismanProjectile(pLevel, pPlayer, thrown);
            // Aim comes from the player's two rotation values, with 0 as the fourth argument and
            // SHOOT_POWER and SHOOT_INACCURACY as the last two.
            p.m_37251_(pPlayer, pPlayer.m_146909_(), pPlayer.m_146908_(),
                    0.0F, SHOOT_POWER, SHOOT_INACCURACY);
            pLevel.m_7967_(p);
        }

        // Pitch is 0.4 divided by (random float × 0.4 + 0.8), so a float of 0.5 gives 0.4 / 1.0 =
        // 0.4.
        pLevel.m_6263_(null, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(),
                SoundEvents.f_12473_, SoundSource.NEUTRAL,
                0.5F, 0.4F / (pLevel.m_213780_().m_188501_() * 0.4F + 0.8F));

        if (pLevel.m_5776_()) {
            Vec3 eye = pPlayer.m_146892_();
            for (int i = 0; i < 4; i++) {
                // Each axis gets (random double − 0.5) × 0.35 added to the eye position, so a roll
                // of 0.9 shifts it by +0.14; motion is 0.08 straight up.
                pLevel.m_7106_(TRAIL,
                        eye.f_82479_ + (pLevel.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82480_ + (pLevel.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82481_ + (pLevel.f_46441_.m_188500_() - 0.5) * 0.35,
                        0.0, 0.08, 0.0);
            }
        }

        pPlayer.m_36246_(Stats.f_12982_.m_12902_(this));
        stack.m_41774_(1);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack pStack, Level pLevel, List<Component> pTooltip, TooltipFlag pIsAdvanced) {
        pTooltip.add(Component.m_237115_("tooltip.selnovia.talisman.use")
                .m_130940_(ChatFormatting.GOLD));
        pTooltip.add(Component.m_237115_("tooltip.selnovia.juyao_fu.effect")
                .m_130940_(ChatFormatting.GRAY));
    }
}
