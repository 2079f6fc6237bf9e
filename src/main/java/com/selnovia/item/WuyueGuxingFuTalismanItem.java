/*
 * Casting gives only the caster MobEffects.f_19606_ at amplifier 4 for 1920 ticks and draws a dust
 * ring in colour 0xFFA0522D around them. The private aura helpers each query the box from
 * player.m_20191_() inflated by radius. They keep any Player and any TamableAnimal whose
 * m_21824_() is true, and return at once when level.m_5776_() is true. spawnCastParticle draws
 * only through a ServerLevel.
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

public class WuyueGuxingFuTalismanItem extends TalismanItem {
    public WuyueGuxingFuTalismanItem(Item.Properties properties) {
        super(properties);
    }
    
    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // Affects the caster only: 20 * 96 = 1920 ticks (96 s), amplifier 4 (level 5). There is no
        // side check here, unlike the particle call, which draws only on a server level.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20 * 96, 4));
        // The colour argument tints only the ring. The two centre puffs keep their fixed colours.
        spawnCastParticle(level, player, 0xFFA0522D);
    }

    @Override
    protected String descriptionKey() {
        // Returns a fixed key string for the TalismanItem base.
        return "tooltip.selnovia.wuyue_guxing_fu.effect";
    }

    /**
     * Each target gets a new MobEffectInstance copied field by field from eff's m_19544_(),
     * m_19557_() and m_19564_(), so eff itself is never applied.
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
     * Matching entities, the caster included since any Player passes, get MobEffects.f_19617_ for
     * 800 ticks at the caller's amplifier.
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
     * Gives 1600 ticks at amplifier 6 to the one ally with the lowest m_20280_(player), or to no
     * one if none qualifies.
     */
    private void giveNearestAllyShield(Level level, Player player, double radius) {
        if (level.m_5776_()) return;
        LivingEntity best = null;
        // For example, radius 8 makes bd 64, so a candidate must score under 64. The strict <
        // keeps the earlier one on a tie.
        double bd = radius * radius;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            // The caster is excluded here even though it passes the Player test below.
            if (e == player) continue;
            if (!(e instanceof Player) && !(e instanceof TamableAnimal ta && ta.m_21824_())) continue;
            double d = e.m_20280_(player);
            if (d < bd) { bd = d; best = e; }
        }
        if (best != null) best.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1600, 6));
    }

    /**
     * Draws a 24-point ring 1.2 wide, one point every 15 degrees, at m_20186_() + 1.0, plus two
     * centre puffs, through the server level. The method returns early off the server.
     */
    private void spawnCastParticle(Level level, Player player, int color) {
        if (!(level instanceof ServerLevel sl)) return;
        // The ring dust is size 1.2. The fixed-colour puffs are 0.9 and 0.6.
        DustParticleOptions c = new DustParticleOptions(ParticleUtil.colorVec(color), 1.2f);
        DustParticleOptions g = new DustParticleOptions(new Vector3f(1.0f, 0.8431f, 0.0f), 0.9f);
        DustParticleOptions w = new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 0.6f);
        double y = player.m_20186_() + 1.0;
        for (int i = 0; i < 24; i++) {
            // For example, i = 18 gives 3π/2, the point at z − 1.2 on the caster's x.
            double a = (i / 24.0) * Math.PI * 2;
            double r = 1.2;
            sl.m_8767_(c, player.m_20185_() + Math.cos(a) * r, y, player.m_20189_() + Math.sin(a) * r, 0, 0, 0.05, 0, 1.0);
        }
        sl.m_8767_(g, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.1, 0, 1.0);
        // This puff sits 0.3 above the ring with 0.15 in the slot where the ring uses 0.05.
        sl.m_8767_(w, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
