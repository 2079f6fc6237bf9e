/*
 * Turns the held talisman into a thrown projectile. The use override takes a one-item copy of the
 * stack, and the server builds a ZhanxieTalismanProjectile from that copy and launches it along
 * the player's view. Both sides play the throw sound, and only the client adds dust puffs at the
 * eyes. The held stack then loses one item. The tooltip override adds two translated lines.
 */
package com.selnovia.item;

import com.selnovia.entity.ZhanxieTalismanProjectile;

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

/** 斩邪符：投掷符法飞弹 */
public class ZhanxieFuTalismanItem extends Item {
    /**
     * Velocity and spread passed to m_37251_ when the projectile is launched.
     */
    private static final float SHOOT_POWER = 1.5F;
    private static final float SHOOT_INACCURACY = 1.0F;
    private static final DustParticleOptions TRAIL = new DustParticleOptions(new Vector3f(1.0f, 0.251f, 0.0f), 1.2f);

    public ZhanxieFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The copy is taken before the shrink further down, so the projectile keeps one item even
        // when this was the last one.
        ItemStack ammo = stack.m_255036_(1);
        if (!level.m_5776_()) {
            ZhanxieTalismanProjectile projectile = new ZhanxieTalismanProjectile(level, player, ammo);
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, SHOOT_POWER, SHOOT_INACCURACY);
            level.m_7967_(projectile);
        }
        // Pitch is 0.4 divided by a random value in [0.8, 1.2), so it lies in (0.33, 0.5]; a draw
        // of 0.5 gives 0.4 / 1.0 = 0.4.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12473_, SoundSource.NEUTRAL, 0.5F, 0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));
        if (level.m_5776_()) {
            Vec3 eye = player.m_146892_();
            for (int i = 0; i < 4; i++) {
                // Each of the four puffs is shifted by up to 0.175 on each axis and drifts upward
                // at 0.08.
                level.m_7106_(TRAIL, eye.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82480_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * 0.35, 0, 0.08, 0);
            }
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        stack.m_41774_(1);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.talisman.use").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.zhanxie_fu.effect").m_130940_(ChatFormatting.GRAY));
    }
}
