/*
 * Throwable talisman: each use takes one item's worth from the held stack and launches a
 * XuanguangPoxieTalismanProjectile carrying the one-item stack. The projectile is built and added
 * only when m_5776_ is false. The throw sound plays on both branches, while four trail puffs near
 * the eye are drawn only when m_5776_ is true. The use stat and the stack shrink then run either
 * way. The tooltip lists a gold usage line and a gray effect line.
 */
package com.selnovia.item;

import com.selnovia.entity.XuanguangPoxieTalismanProjectile;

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
 * 玄光破邪符 · thrown by the player as a talisman projectile.
 */
public class XuanguangPoxieFuTalismanItem extends Item {
    /**
     * These are passed as the last two arguments of m_37251_ on every throw.
     */
    private static final float SHOOT_POWER = 1.5f;
    private static final float SHOOT_INACCURACY = 1.0f;
    /**
     * Built once for the class and shared by every use. Components lie in 0..1, and 1.2 is the
     * dust scale.
     */
    private static final DustParticleOptions TRAIL =
            new DustParticleOptions(new Vector3f(1.0f, 0.9804f, 0.8039f), 1.2f);

    public XuanguangPoxieFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Taken before m_41774_(1) reduces the held stack at the end, so the projectile gets its
        // item even when the last one is thrown.
        ItemStack thrown = stack.m_255036_(1);

        if (!level.m_5776_()) {
            XuanguangPoxieTalismanProjectile projectile =
                    new XuanguangPoxieTalismanProjectile(level, player, thrown);
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0f,
                    SHOOT_POWER, SHOOT_INACCURACY);
            level.m_7967_(projectile);
        }

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12473_, SoundSource.NEUTRAL, 0.5f,
                0.4f / (level.m_213780_().m_188501_() * 0.4f + 0.8f));

        if (level.m_5776_()) {
            Vec3 eye = player.m_146892_();
            // Each axis is jittered by (r - 0.5) * 0.35, where r comes from m_188500_. For r in
            // 0..1 that stays within ±0.175 of the eye, and every puff moves upward at 0.08.
            for (int i = 0; i < 4; i++) {
                level.m_7106_(TRAIL,
                        eye.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82480_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        0, 0.08, 0);
            }
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        stack.m_41774_(1);
        // Wraps the same stack object that m_41774_ shrank above.
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Lines are appended after whatever the list already holds. The stack and the flag are
        // ignored, so every stack shows the same two lines.
        tooltip.add(Component.m_237115_("tooltip.selnovia.talisman.use")
                .m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_(
                        "tooltip.selnovia.xuanguang_poxie_fu.effect")
                .m_130940_(ChatFormatting.GRAY));
    }
}
