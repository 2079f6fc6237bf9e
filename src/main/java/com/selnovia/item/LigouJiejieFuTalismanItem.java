/*
 * Cleansing talisman. Its effect hook removes each of the caster's effects whose type fails
 * m_19486_, then adds one effect for 1600 ticks at amplifier 3 and has a ring of dust drawn on the
 * server. Its tooltip text comes from descriptionKey. The private aura and shield helpers each
 * return when m_5776_ is true, and they target any Player, or any TamableAnimal for which m_21824_
 * holds, found in the player's box grown by the radius.
 */
package com.selnovia.item;

import com.selnovia.ParticleUtil;

import java.util.ArrayList;
import java.util.List;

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

public class LigouJiejieFuTalismanItem extends TalismanItem {
    public LigouJiejieFuTalismanItem(Item.Properties p) { super(p); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // Strip all non-beneficial effects
        List<MobEffectInstance> snapshot = new ArrayList<>(player.m_21220_());
        // The loop walks a copy of the effect list, so the removals inside it never alter the
        // collection being iterated.
        for (MobEffectInstance e : snapshot) {
            if (!e.m_19544_().m_19486_()) player.m_21195_(e.m_19544_());
        }
        // 20 * 80 gives 1600 ticks, 80 seconds.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20 * 80, 3));
        spawnCastParticle(level, player, 0xFFF0FFFF);
    }

    @Override
    protected String descriptionKey() { return "tooltip.selnovia.ligou_jiejie_fu.effect"; }

    /**
     * Each target gets a new instance built from eff's type, duration and amplifier rather than
     * eff itself.
     */
    private void applyAura(Level level, Player player, double radius, MobEffectInstance eff) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_()))
                e.m_7292_(new MobEffectInstance(eff.m_19544_(), eff.m_19557_(), eff.m_19564_()));
        }
    }

    private void applyAuraShield(Level level, Player player, double radius, int amplifier) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_()))
                e.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 20 * 40, amplifier));
        }
    }

    private void giveNearestAllyShield(Level level, Player player, double radius) {
        if (level.m_5776_()) return;
        // Distances are compared squared against radius², so a radius of 4 gives a limit of 16 and
        // an ally 3 blocks away (9) qualifies. Entities in the box's corners beyond the radius are
        // left out.
        LivingEntity best = null; double bd = radius * radius;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e == player) continue;
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                double d = e.m_20280_(player);
                // The strict comparison means that on equal distances the first entity found is
                // kept.
                if (d < bd) { bd = d; best = e; }
            }
        }
        // If no ally is close enough, nothing is applied; the winner gets 1600 ticks at amplifier
        // 6.
        if (best != null)
            best.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 20 * 80, 6));
    }

    private void spawnCastParticle(Level level, Player player, int color) {
        if (!(level instanceof ServerLevel sl)) return;
        var c = new DustParticleOptions(ParticleUtil.colorVec(color), 1.2f);
        var g = new DustParticleOptions(new Vector3f(1f, 0.8431f, 0f), 0.9f);
        var w = new DustParticleOptions(new Vector3f(1f, 1f, 1f), 0.6f);
        double y = player.m_20186_() + 1.0;
        // The ring has 24 dust points 1.2 from the player at one block above the feet, 2π/24
        // radians apart; i = 12 gives a = π, placing the point 1.2 along −x.
        for (int i = 0; i < 24; i++) {
            double a = (i / 24.0) * Math.PI * 2;
            sl.m_8767_(c, player.m_20185_() + Math.cos(a)*1.2, y, player.m_20189_() + Math.sin(a)*1.2, 0, 0, 0.05, 0, 1.0);
        }
        sl.m_8767_(g, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.1, 0, 1.0);
        sl.m_8767_(w, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
