/*
 * Throws one talisman per use. It builds a DuanguTalismanProjectile from a count-1 stack, aims it
 * from the player's two rotation angles with SHOOT_POWER and SHOOT_INACCURACY, and adds it to the
 * level only when m_5776_ is false. Sound, stat award and one-item reduction run on both branches,
 * and four TRAIL puffs appear only where m_5776_ is true. The tooltip shows a gold usage line and
 * a gray effect line.
 */
package com.selnovia.item;

import com.selnovia.entity.DuanguTalismanProjectile;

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
 * 断姑符：右键投掷。
 *
 * <p>本类只负责玩家右键投掷动作（抛出 DuanguTalismanProjectile）。
 */
public class DuanguFuTalismanItem extends Item {

    /**
     * Last two arguments of m_37251_, after a 0.0 third angle; ChaoduFuTalismanItem uses the same
     * pair.
     */
    private static final float SHOOT_POWER    = 1.5F;
    private static final float SHOOT_INACCURACY = 1.0F;
    /**
     * Built once as an RGB dust colour in the 0..1 range with size 1.2.
     */
    private static final DustParticleOptions TRAIL =
            new DustParticleOptions(new Vector3f(0.6275F, 0.3216F, 0.1765F), 1.2F);

    public DuanguFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The projectile gets this count-1 stack, while the held stack loses its item only after
        // the sound and particles.
        ItemStack thrownStack = stack.m_255036_(1);

        if (!level.m_5776_()) {
            DuanguTalismanProjectile projectile =
                    new DuanguTalismanProjectile(level, player, thrownStack);
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(),
                    0.0F, SHOOT_POWER, SHOOT_INACCURACY);
            level.m_7967_(projectile);
        }

        // Played on both branches with pitch 0.4 / (r * 0.4 + 0.8); r = 0 gives 0.5.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12473_, SoundSource.NEUTRAL, 0.5F,
                0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));

        if (level.m_5776_()) {
            Vec3 eye = player.m_146892_();
            // Each of four puffs shifts every axis from the eye by (random − 0.5) * 0.35; a random
            // 0.2 gives −0.105. The last three arguments give a 0.08 upward drift.
            for (int i = 0; i < 4; i++) {
                level.m_7106_(TRAIL,
                        eye.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82480_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        0.0, 0.08, 0.0);
            }
        }

        // The stat award and the one-item reduction run on both branches, and the reduced held
        // stack is returned.
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        stack.m_41774_(1);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @org.jetbrains.annotations.Nullable Level level,
                                List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.talisman.use").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.duangu_fu.effect").m_130940_(ChatFormatting.GRAY));
    }
}
