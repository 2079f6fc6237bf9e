/*
 * Item that throws a DuwuTalismanProjectile when used. When level.m_5776_() is false, it builds
 * and launches the projectile. A sound plays either way, and when m_5776_() is true, four TRAIL
 * dust particles appear near the eye. The held stack then shrinks by one. The tooltip adds two
 * fixed translated lines, gold then gray.
 */
package com.selnovia.item;

import com.selnovia.entity.DuwuTalismanProjectile;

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

/** 毒雾符 —— 右键投掷毒雾符投射物 */
public class DuwuFuTalismanItem extends Item {

    private static final float SHOOT_POWER = 1.5F;
    private static final float SHOOT_INACCURACY = 1F;

    private static final DustParticleOptions TRAIL = new DustParticleOptions(
            new Vector3f(0.4196F, 0.5569F, 0.1373F), 1.2f);

    public DuwuFuTalismanItem(Properties p) { super(p); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // singleStack is taken before m_41774_(1) reduces the held stack, so the projectile is
        // built from the stack while it still has its full count.
        ItemStack singleStack = stack.m_255036_(1);

        if (!level.m_5776_()) {
            DuwuTalismanProjectile projectile = new DuwuTalismanProjectile(level, player, singleStack);
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(),
                    0.0F, SHOOT_POWER, SHOOT_INACCURACY);
            level.m_7967_(projectile);
        }

        // Pitch is 0.4 / (r·0.4 + 0.8) for the random r: r = 0 gives 0.5, and r = 0.5 gives 0.4 /
        // 1.0 = 0.4.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12473_, SoundSource.NEUTRAL, 0.5F,
                0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));

        // This is the inverse of the spawn test above, so each side does only one of the two
        // things: the projectile or the particles.
        if (level.m_5776_()) {
            Vec3 eye = player.m_146892_();
            for (int i = 0; i < 4; i++) {
                level.m_7106_(TRAIL,
                        eye.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82480_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        0, 0.08, 0);
            }
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // The shrink runs on both branches, after the projectile has already received its own
        // stack.
        stack.m_41774_(1);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level,
                                List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.talisman.use")
                .m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.duwu_fu.effect")
                .m_130940_(ChatFormatting.GRAY));
    }
}
