/*
 * Casting gives MobEffects.f_19617_ at amplifier 6 for 800 ticks to every Player and every
 * TamableAnimal whose m_21824_() is true that the box query, inflated by 10.0 around the caster,
 * returns. It then draws a dust ring in colour 0xFF4682B4. The effect step returns when
 * level.m_5776_() is true, and the ring step returns unless level is a ServerLevel. The caster is
 * a target too, because the filter accepts any Player. The three aura helpers share one box query
 * and one ally filter.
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

public class TongxinShouyuFuTalismanItem extends TalismanItem {
    public TongxinShouyuFuTalismanItem(Item.Properties properties) {
        super(properties);
    }
    
    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        applyAuraShield(level, player, 10.0, 6);
        spawnCastParticle(level, player, 0xFF4682B4);
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.tongxin_shouyu_fu.effect";
    }

    /**
     * Builds a new MobEffectInstance for each target from eff's m_19544_(), m_19557_() and
     * m_19564_(), so no two targets are handed the same instance object. An empty query result
     * applies nothing.
     */
    private void applyAura(Level level, Player player, double radius, MobEffectInstance eff) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                e.m_7292_(new MobEffectInstance(eff.m_19544_(), eff.m_19557_(), eff.m_19564_()));
            }
        }
    }

    private void applyAuraShield(Level level, Player player, double radius, int amplifier) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            // The filter keeps any Player, the caster included, and a TamableAnimal only when its
            // m_21824_() is true. Every other LivingEntity is passed over.
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                // The duration is fixed at 800 ticks and only the amplifier comes from the caller,
                // so applyEffect's 6 means level 7.
                e.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 800, amplifier));
            }
        }
    }

    /**
     * Picks the single ally with the lowest m_20280_(player) and gives it 1600 ticks at amplifier
     * 6. The caster is skipped, so a caster alone in range gives nothing.
     */
    private void giveNearestAllyShield(Level level, Player player, double radius) {
        if (level.m_5776_()) return;
        LivingEntity best = null;
        // With radius 10, bd starts at 100, so a candidate must score below 100 to be picked at
        // all.
        double bd = radius * radius;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e == player) continue;
            if (!(e instanceof Player) && !(e instanceof TamableAnimal ta && ta.m_21824_())) continue;
            double d = e.m_20280_(player);
            // The strict < keeps the first candidate found when two score the same.
            if (d < bd) { bd = d; best = e; }
        }
        if (best != null) best.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1600, 6));
    }

    /**
     * Draws a ring of 24 dust points of radius 1.2, one every 15 degrees (2π / 24), at m_20186_()
     * + 1.0. For example, i = 6 gives angle π/2, the point at z + 1.2. It draws through the server
     * level; nothing is drawn unless level is a ServerLevel.
     */
    private void spawnCastParticle(Level level, Player player, int color) {
        if (!(level instanceof ServerLevel sl)) return;
        DustParticleOptions c = new DustParticleOptions(ParticleUtil.colorVec(color), 1.2f);
        // The ring uses the caller's colour at size 1.2. The two centre puffs use these fixed
        // colours at sizes 0.9 and 0.6.
        DustParticleOptions g = new DustParticleOptions(new Vector3f(1.0f, 0.8431f, 0.0f), 0.9f);
        DustParticleOptions w = new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 0.6f);
        double y = player.m_20186_() + 1.0;
        for (int i = 0; i < 24; i++) {
            double a = (i / 24.0) * Math.PI * 2;
            double r = 1.2;
            sl.m_8767_(c, player.m_20185_() + Math.cos(a) * r, y, player.m_20189_() + Math.sin(a) * r, 0, 0, 0.05, 0, 1.0);
        }
        sl.m_8767_(g, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.1, 0, 1.0);
        // The second puff sits 0.3 above the ring height. Its 0.15 sits in the slot where the
        // first puff has 0.1 and each ring point has 0.05.
        sl.m_8767_(w, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
