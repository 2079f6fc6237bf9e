/*
 * Use handler that launches an ExorcismTalismanProjectile only where level.m_5776_() is false,
 * plays one randomly pitched sound in both cases, and sprays four GOLDEN_DUST particles only where
 * m_5776_() is true. The projectile receives a one-count stack derived before the held stack
 * shrinks by one. The tooltip is longer than the other thrown talismans': three colored effect
 * lines, then an m_237119_ component, then a stack line formatted with the number 16.
 */
package com.selnovia.item;

import com.selnovia.entity.ExorcismTalismanProjectile;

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
 * 驱邪符。右键投掷驱邪符投射物，客户端在眼前生成金色粉尘。
 */
public class ExorcismTalismanItem extends Item {

    private static final float SHOOT_POWER = 1.5F;
    private static final float SHOOT_INACCURACY = 1F;

    /**
     * GOLDEN_DUST is built once as a static field and reused for every particle on every use.
     */
    private static final DustParticleOptions GOLDEN_DUST = new DustParticleOptions(
            new Vector3f(1.0f, 0.8471F, 0.0f), 1.2f);

    public ExorcismTalismanItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        ItemStack singleStack = stack.m_255036_(1);

        // Only this branch creates an entity, so one use adds exactly one projectile to the level.
        if (!level.m_5776_()) {
            ExorcismTalismanProjectile projectile = new ExorcismTalismanProjectile(level, player, singleStack);
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(),
                    0.0F, SHOOT_POWER, SHOOT_INACCURACY);
            level.m_7967_(projectile);
        }

        // With a random value of 0.25, the pitch is 0.4 / (0.1 + 0.8) ≈ 0.444. Passing null as the
        // first argument means the call names no player.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12473_, SoundSource.NEUTRAL, 0.5F,
                0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));

        // The four particles each get an independent random offset per axis, within ±0.175 of the
        // eye position, and an upward 0.08 value.
        if (level.m_5776_()) {
            Vec3 eye = player.m_146892_();
            for (int i = 0; i < 4; i++) {
                level.m_7106_(GOLDEN_DUST,
                        eye.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82480_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        eye.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * 0.35,
                        0, 0.08, 0);
            }
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // The shrink follows the stat update, and the same stack object is handed back in the
        // result.
        stack.m_41774_(1);
        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * The lines appear in a fixed order and color: GOLD, GRAY and DARK_PURPLE effect lines, then
     * the m_237119_ component, then the DARK_GRAY stack line, with 16 passed alongside its key.
     */
    @Override
    public void m_7373_(ItemStack stack, Level level,
                                List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.selnovia.exorcism_talisman.effect1")
                .m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.selnovia.exorcism_talisman.effect2")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.selnovia.exorcism_talisman.effect3")
                .m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237110_("tooltip.selnovia.exorcism_talisman.stack",
                16).m_130940_(ChatFormatting.DARK_GRAY));
    }
}
