/*
 * Using this item throws it. One item from the held stack goes into a SuohunBiaoTalismanProjectile
 * fired along the player's view on the server. A throw sound plays, a few dust puffs appear at the
 * eyes on the client, the item-used statistic is recorded and the held stack loses one item. The
 * tooltip shows a gold usage hint above a gray effect description.
 */
package com.selnovia.item;

import com.selnovia.entity.SuohunBiaoTalismanProjectile;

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

public class SuohunBiaoFuTalismanItem extends Item {
    /**
     * Velocity passed to the projectile when it is launched from the player's rotation.
     */
    private static final float SHOOT_POWER = 1.5F;
    /**
     * Random spread applied to that launch direction.
     */
    private static final float SHOOT_INACCURACY = 1.0F;
    /**
     * Dust used only for the puff at the player's eyes when the item is thrown on the client.
     */
    private static final DustParticleOptions TRAIL = new DustParticleOptions(new Vector3f(0.502f, 0.0f, 0.502f), 1.2f);

    public SuohunBiaoFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The single-item copy is taken before the shrink further down. This gives the projectile
        // its own stack of one, unaffected by the held stack going down.
        ItemStack thrownStack = stack.m_255036_(1);
        // The projectile is created and added only on the server, which adds the entity to the
        // world.
        if (!level.m_5776_()) {
            SuohunBiaoTalismanProjectile projectile = new SuohunBiaoTalismanProjectile(level, player, thrownStack);
            // Launches along the player's pitch and yaw with no roll, using the speed and spread
            // constants above.
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, SHOOT_POWER, SHOOT_INACCURACY);
            level.m_7967_(projectile);
        }
        // The random float in [0, 1) makes the denominator range from 0.8 to 1.2, so pitch varies
        // between about 0.33 and 0.5 for each throw.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12473_, SoundSource.NEUTRAL, 0.5F, 0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));
        if (level.m_5776_()) {
            Vec3 eye = player.m_146892_();
            for (int i = 0; i < 4; i++) {
                // Each of the 4 puffs is offset by up to ±0.175 on every axis around the eye
                // position and given an upward speed of 0.08.
                level.m_7106_(TRAIL, eye.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * 0.35, eye.f_82480_ + (level.f_46441_.m_188500_() - 0.5) * 0.35, eye.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * 0.35, 0, 0.08, 0);
            }
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // The shrink runs on both sides, after the copy for the projectile has already been taken.
        stack.m_41774_(1);
        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * Adds two lines of tooltip text, gold for how to use the item and gray for its effect, both
     * from translation keys.
     */
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.talisman.use").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.suohun_biao_fu.effect").m_130940_(ChatFormatting.GRAY));
    }
}
