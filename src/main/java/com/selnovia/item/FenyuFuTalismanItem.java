/*
 * Launches a FenyuTalismanProjectile when the item is used. The projectile receives a one-item
 * stack taken from the held stack and is thrown with fixed power and inaccuracy. A sound then
 * plays, dust appears around the eyes, a stat is recorded and one item is removed. Only a false
 * m_5776_ creates the projectile, and only a true one adds particles. The remaining steps run
 * regardless. The tooltip shows a shared use line and this item's effect line.
 */
package com.selnovia.item;

import com.selnovia.entity.FenyuTalismanProjectile;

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

public class FenyuFuTalismanItem extends Item {
    /**
     * Passed as the power argument of m_37251_. Together with SHOOT_INACCURACY it fully sets the
     * throw, the same pair the sibling single-click talismans use.
     */
    private static final float SHOOT_POWER = 1.5F;
    private static final float SHOOT_INACCURACY = 1.0F;

    public FenyuFuTalismanItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Built before stack.m_41774_ runs, so it comes from the stack the player is still holding
        // in full.
        ItemStack thrownStack = stack.m_255036_(1);

        if (!level.m_5776_()) {
            FenyuTalismanProjectile projectile = new FenyuTalismanProjectile(level, player, thrownStack);
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, SHOOT_POWER, SHOOT_INACCURACY);
            level.m_7967_(projectile);
        }

        // Pitch formula 0.4 / (0.4r + 0.8). For example, a draw of 0 gives 0.5 and a draw of 0.5
        // gives 0.4, so the pitch varies per throw.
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
            // Four dust particles, each shifted on x, y and z by (v - 0.5) * 0.35. For example, v
            // = 0 shifts -0.175 and v = 1 shifts +0.175.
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
        // The last change to the held stack. The holder below returns it after the one-item drop.
        stack.m_41774_(1);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.talisman.use").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.fenyu_fu.effect").m_130940_(ChatFormatting.GRAY));
    }

    /**
     * Static, so it is set up when the class loads, ahead of any m_7203_ call, even though it is
     * declared after the methods.
     */
    private static final DustParticleOptions TRAIL = new DustParticleOptions(new Vector3f(1.0f, 0.2706f, 0.0f), 1.2f);
}
