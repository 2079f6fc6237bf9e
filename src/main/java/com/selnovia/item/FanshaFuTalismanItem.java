/*
 * Talisman item whose applyEffect hook gives the casting player one MobEffectInstance of
 * MobEffects.f_19606_, then draws a dust ring through spawnCastParticle. That method exits unless
 * the level is a ServerLevel. The effect is added before that check, so the player receives it on
 * any level the hook runs on, while particles come only from a ServerLevel. descriptionKey returns
 * the fixed tooltip key.
 */
package com.selnovia.item;

import com.selnovia.ParticleUtil;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

/** 反煞符 —— 给予自身抗性提升 */
public class FanshaFuTalismanItem extends TalismanItem {
    public FanshaFuTalismanItem(Properties p) { super(p); }

    /**
     * The duration argument 20 * 64 evaluates to 1280, and the amplifier passed is 4. A fresh
     * MobEffectInstance is built on every call.
     */
    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 自身获得 64 秒抗性提升 V
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20 * 64, 4));
        // The int color literal is converted through ParticleUtil.colorVec inside
        // spawnCastParticle and tints only the 24 ring points.
        spawnCastParticle(level, player, 0xFFCD5C5C);
    }
    @Override protected String descriptionKey() { return "tooltip.selnovia.fansha_fu.effect"; }

    @SuppressWarnings("unused")
    private void applyAura(Level level, Player player, double radius, MobEffectInstance eff) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_()))
                e.m_7292_(new MobEffectInstance(eff.m_19544_(), eff.m_19557_(), eff.m_19564_()));
        }
    }
    @SuppressWarnings("unused")
    private void applyAuraShield(Level level, Player player, double radius, int amp) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_()))
                e.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 800, amp));
        }
    }
    @SuppressWarnings("unused")
    private void giveNearestAllyShield(Level level, Player player, double radius) {
        if (level.m_5776_()) return;
        LivingEntity best = null; double bd = radius * radius;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e == player) continue;
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                double d = e.m_20280_(player); if (d < bd) { bd = d; best = e; }
            }
        }
        if (best != null) best.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 80 * 20, 6));
    }

    /**
     * Same ring as DuanwenFu: 24 points at radius 1.2, drawn through the server level; returns
     * off the server.
     */
    private void spawnCastParticle(Level level, Player player, int color) {
        if (!(level instanceof ServerLevel sl)) return;
        DustParticleOptions c =
                new DustParticleOptions(ParticleUtil.colorVec(color), 1.2f);
        DustParticleOptions g =
                new DustParticleOptions(
                        new Vector3f(1f, 0.8431F, 0f), 0.9f);
        DustParticleOptions w =
                new DustParticleOptions(
                        new Vector3f(1f, 1f, 1f), 0.6f);
        // The ring sits one unit above the player's m_20186_ value; the white centre dust is 0.3
        // higher.
        double y = player.m_20186_() + 1.0;
        for (int i = 0; i < 24; i++) {
            // For i = 12, a = 12/24·2π = π, so cos gives −1.2 and sin gives 0: that point lies 1.2
            // on the negative x side of the player.
            double a = i / 24.0 * Math.PI * 2;
            sl.m_8767_(c, player.m_20185_() + Math.cos(a) * 1.2,
                    y, player.m_20189_() + Math.sin(a) * 1.2, 0, 0, 0.05, 0, 1.0);
        }
        // The gold and white centre dust use the player's own x and z rather than ring
        // coordinates.
        sl.m_8767_(g, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.1, 0, 1.0);
        sl.m_8767_(w, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
