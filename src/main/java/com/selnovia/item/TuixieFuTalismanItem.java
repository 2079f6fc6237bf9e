/*
 * Casting gives only the caster MobEffects.f_19606_ at amplifier 3 for 1280 ticks and draws a dust
 * ring in colour 0xFFB0C4DE around them. The private aura helpers share one query box, inflated by
 * the given radius around the caster, and one filter that keeps any Player and any TamableAnimal
 * whose m_21824_() is true. Each helper returns at once when level.m_5776_() is true.
 * spawnCastParticle draws nothing unless level is a ServerLevel.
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

public class TuixieFuTalismanItem extends TalismanItem {
    public TuixieFuTalismanItem(Item.Properties properties) {
        super(properties);
    }
    
    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // Affects the caster only: 20 * 64 = 1280 ticks (64 s), amplifier 3 (level 4). This line
        // has no side check of its own, so it runs on whichever side calls applyEffect; the ring
        // helper below draws only on a server level.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20 * 64, 3));
        spawnCastParticle(level, player, 0xFFB0C4DE);
    }

    @Override
    protected String descriptionKey() {
        // Returns a fixed key string, read by the TalismanItem base.
        return "tooltip.selnovia.tuixie_fu.effect";
    }

    /**
     * For each matching entity, a fresh MobEffectInstance is built from eff's m_19544_(),
     * m_19557_() and m_19564_(). eff itself is never applied, and an empty query applies nothing.
     */
    private void applyAura(Level level, Player player, double radius, MobEffectInstance eff) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                e.m_7292_(new MobEffectInstance(eff.m_19544_(), eff.m_19557_(), eff.m_19564_()));
            }
        }
    }

    /**
     * Every Player, the caster included, and every TamableAnimal with m_21824_() true gets
     * MobEffects.f_19617_ for 800 ticks at the given amplifier.
     */
    private void applyAuraShield(Level level, Player player, double radius, int amplifier) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                e.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 800, amplifier));
            }
        }
    }

    /**
     * Only one ally is chosen, the one with the lowest m_20280_(player), and it receives 1600
     * ticks at amplifier 6.
     */
    private void giveNearestAllyShield(Level level, Player player, double radius) {
        if (level.m_5776_()) return;
        LivingEntity best = null;
        // For example, radius 5 makes bd 25, so only a candidate scoring below 25 can win. The
        // strict < keeps the first one found on a tie.
        double bd = radius * radius;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            // Skipping the caster means that, with no other ally in the box, best stays null and
            // nothing is applied.
            if (e == player) continue;
            if (!(e instanceof Player) && !(e instanceof TamableAnimal ta && ta.m_21824_())) continue;
            double d = e.m_20280_(player);
            if (d < bd) { bd = d; best = e; }
        }
        if (best != null) best.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1600, 6));
    }

    /**
     * Draws 24 dust points on a 1.2-radius ring, 15 degrees apart, at m_20186_() + 1.0, then two
     * centre puffs rising at 0.1 and 0.15, through the server level. Returns early off the server.
     */
    private void spawnCastParticle(Level level, Player player, int color) {
        if (!(level instanceof ServerLevel sl)) return;
        // The ring is tinted by the colour argument. The centre puffs use the two fixed colours
        // below.
        DustParticleOptions c = new DustParticleOptions(ParticleUtil.colorVec(color), 1.2f);
        DustParticleOptions g = new DustParticleOptions(new Vector3f(1.0f, 0.8431f, 0.0f), 0.9f);
        DustParticleOptions w = new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 0.6f);
        // y is read once, so all 24 ring points and the first centre puff share one height.
        double y = player.m_20186_() + 1.0;
        for (int i = 0; i < 24; i++) {
            // a is i/24 of a full turn. For example, i = 12 gives π, the point at x − 1.2 on the
            // caster's z.
            double a = (i / 24.0) * Math.PI * 2;
            double r = 1.2;
            sl.m_8767_(c, player.m_20185_() + Math.cos(a) * r, y, player.m_20189_() + Math.sin(a) * r, 0, 0, 0.05, 0, 1.0);
        }
        sl.m_8767_(g, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.1, 0, 1.0);
        sl.m_8767_(w, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
