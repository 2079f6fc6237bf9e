/*
 * Throws a PojiaShaTalismanProjectile on use and takes one item from the held stack. The
 * projectile is created with a one-item copy of the stack and aimed from the player's rotations;
 * the throw sound is played outside any side check, and the f_46443_ branch adds four trail
 * particles at the eyes. Every call then awards the use stat and shrinks the stack. The copy is
 * made before the shrink, so the projectile keeps an item even when the last one is thrown.
 */
package com.selnovia.item;

import com.selnovia.entity.PojiaShaTalismanProjectile;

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
 * 破甲杀符 —— 右键投出符咒投射物（{@link PojiaShaTalismanProjectile}），并消耗 1 张。
 */
public class PojiaShaFuTalismanItem extends Item {

    /** 投掷力度。 */
    private static final float SHOOT_POWER = 1.5F;
    /** 投掷准心偏移（越小越准）。 */
    private static final float SHOOT_INACCURACY = 1.0F;

    /** 共享的投掷粒子参数。 */
    private static final DustParticleOptions TRAIL =
            new DustParticleOptions(new Vector3f(0.698f, 0.1333f, 0.1333f), 1.2f);

    public PojiaShaFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // 投射物携带的单张副本
        ItemStack thrownStack = stack.m_255036_(1);

        // Only the branch where level.m_5776_() is false creates and adds the projectile; the
        // sound, stat and shrink below run either way.
        if (!level.m_5776_()) {
            PojiaShaTalismanProjectile projectile = new PojiaShaTalismanProjectile(level, player, thrownStack);
            // Aims from the player's two rotation values with zero offset, SHOOT_POWER as power
            // and SHOOT_INACCURACY as spread.
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, SHOOT_POWER, SHOOT_INACCURACY);
            level.m_7967_(projectile);
        }

        // Pitch depends on one random factor: at 0 it is 0.4 / 0.8 = 0.5, and near 1 it is 0.4 /
        // 1.2 ≈ 0.33.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12473_, SoundSource.NEUTRAL,
                0.5F, 0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));

        // 客户端投掷粒子
        if (level.f_46443_) {
            Vec3 eye = player.m_146892_();
            // Each of the four particles lands within ±0.175 of the eye position on each axis,
            // since (r − 0.5) × 0.35 spans that range for r in [0, 1), and moves up at 0.08.
            for (int i = 0; i < 4; i++) {
                level.m_7106_(TRAIL,
                        eye.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82480_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        0, 0.08, 0);
            }
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // Shrinking after the copy leaves thrownStack at one item, and returning the same stack
        // makes the hand show the reduced count.
        stack.m_41774_(1);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.talisman.use").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.pojia_sha_fu.effect").m_130940_(ChatFormatting.GRAY));
    }
}
