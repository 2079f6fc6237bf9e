/*
 * Throws a MinghuoFenlingTalismanProjectile on use. The server spawns the projectile with a
 * one-count copy of the held stack, the throw sound is played, and the client adds four dust
 * particles near the eye. Afterwards the use stat is counted and the held stack loses one item.
 */
package com.selnovia.item;

import com.selnovia.entity.MinghuoFenlingTalismanProjectile;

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

public class MinghuoFenlingFuTalismanItem extends Item {
    private static final float SHOOT_POWER = 1.5F;
    private static final float SHOOT_INACCURACY = 1.0F;
    /**
     * This dust is shared by all uses and is drawn only on the client.
     */
    private static final DustParticleOptions TRAIL = new DustParticleOptions(new Vector3f(0.5451F, 0.0F, 0.0F), 1.2F);

    public MinghuoFenlingFuTalismanItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // The copy is taken before the shrink below, so the projectile still holds one item even
        // when the stack held only one.
        ItemStack ammo = itemstack.m_255036_(1);
        if (!level.m_5776_()) {
            MinghuoFenlingTalismanProjectile proj = new MinghuoFenlingTalismanProjectile(level, player, ammo);
            // Fires from the player's pitch and yaw with zero roll, speed 1.5 and spread 1.0.
            proj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, SHOOT_POWER, SHOOT_INACCURACY);
            level.m_7967_(proj);
        }
        // Pitch is 0.4 divided by a value in [0.8, 1.2), which gives roughly 0.33 to 0.5.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12473_, SoundSource.NEUTRAL, 0.5F,
                0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));
        if (level.m_5776_()) {
            Vec3 eye = player.m_146892_();
            for (int i = 0; i < 4; i++) {
                // Each of the four particles is offset by up to 0.175 on every axis from the eye
                // and moves upward at 0.08.
                level.m_7106_(TRAIL, eye.f_82479_ + (level.f_46441_.m_188500_() - 0.5D) * 0.35D, eye.f_82480_ + (level.f_46441_.m_188500_() - 0.5D) * 0.35D, eye.f_82481_ + (level.f_46441_.m_188500_() - 0.5D) * 0.35D, 0.0D, 0.08D, 0.0D);
            }
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // This runs on both sides after the copy, so every use spends one item.
        itemstack.m_41774_(1);
        // Returns the now-smaller stack as the success result.
        return InteractionResultHolder.m_19090_(itemstack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.talisman.use").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.minghuo_fenling_fu.effect").m_130940_(ChatFormatting.GRAY));
    }
}
