/*
 * Throws one talisman per use. It builds a ChaoduTalismanProjectile from a count-1 stack, aims it
 * from the player's two rotation angles with SHOOT_POWER and SHOOT_INACCURACY, and adds it to the
 * level only when m_5776_ is false. The sound, the stat award and the one-item reduction run on
 * both branches, and the TRAIL puffs run only where m_5776_ is true. The tooltip adds a gold usage
 * line and a gray effect line.
 */
package com.selnovia.item;

import com.selnovia.entity.ChaoduTalismanProjectile;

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
 * 超度符：右键投掷。
 *
 * <p>本类只负责玩家右键投掷动作（抛出 ChaoduTalismanProjectile）。
 */
public class ChaoduFuTalismanItem extends Item {

    /**
     * These go to m_37251_ as its last two arguments, after a 0.0 third angle;
     * DuanguFuTalismanItem passes the same pair.
     */
    private static final float SHOOT_POWER    = 1.5F;
    private static final float SHOOT_INACCURACY = 1.0F;
    /**
     * Dust colour as RGB components in the 0..1 range with size 1.2, built once and shared by
     * every throw.
     */
    private static final DustParticleOptions TRAIL =
            new DustParticleOptions(new Vector3f(0.9608F, 0.9608F, 0.8627F), 1.2F);

    public ChaoduFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The count-1 stack goes to the projectile, and the held stack is reduced by one only near
        // the end, after every effect has run.
        ItemStack stack = player.m_21120_(hand);
        ItemStack thrownStack = stack.m_255036_(1);

        if (!level.m_5776_()) {
            ChaoduTalismanProjectile projectile =
                    new ChaoduTalismanProjectile(level, player, thrownStack);
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(),
                    0.0F, SHOOT_POWER, SHOOT_INACCURACY);
            level.m_7967_(projectile);
        }

        // Pitch is 0.4 / (r * 0.4 + 0.8) for the random float r, so r = 0.5 gives 0.4 / 1.0 = 0.4.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12473_, SoundSource.NEUTRAL, 0.5F,
                0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));

        if (level.m_5776_()) {
            Vec3 eye = player.m_146892_();
            // Four puffs around the eye position, each axis offset by (random − 0.5) * 0.35, so a
            // random value of 0.9 shifts that axis by 0.14. The last three arguments, 0, 0.08 and
            // 0, give the upward drift.
            for (int i = 0; i < 4; i++) {
                level.m_7106_(TRAIL,
                        eye.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82480_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        0.0, 0.08, 0.0);
            }
        }

        // These two steps and the return run on both branches, and the reduced held stack is what
        // the result carries.
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        stack.m_41774_(1);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @org.jetbrains.annotations.Nullable Level level,
                                List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.talisman.use").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.chaodu_fu.effect").m_130940_(ChatFormatting.GRAY));
    }
}
