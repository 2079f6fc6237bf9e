/*
 * Casting this talisman gives MobEffects.f_19617_ at amplifier 6 for 1600 ticks to the one ally
 * nearest the caster within 8 blocks, gives the caster f_19606_ at amplifier 4 for 1600 ticks,
 * then sends a dust ring. The ally search returns when level.m_5776_() is true; the caster's own
 * effect has no such check.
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

public class SheshenTieiFuTalismanItem extends TalismanItem {
    public SheshenTieiFuTalismanItem(Item.Properties properties) { super(properties); }
    @Override protected void applyEffect(Level level, Player player, InteractionHand hand) {
        giveNearestAllyShield(level, player, 8.0);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20 * 80, 4));
        spawnCastParticle(level, player, 0xFFFF69B4);
    }
    @Override protected String descriptionKey() { return "tooltip.selnovia.sheshen_tiei_fu.effect"; }
    private void applyAura(Level level, Player player, double radius, MobEffectInstance eff) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (!(e instanceof Player) && !(e instanceof TamableAnimal ta && ta.m_21824_())) continue;
            e.m_7292_(new MobEffectInstance(eff.m_19544_(), eff.m_19557_(), eff.m_19564_()));
        }
    }
    private void applyAuraShield(Level level, Player player, double radius, int amount) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (!(e instanceof Player) && !(e instanceof TamableAnimal ta && ta.m_21824_())) continue;
            // Every ally in range, the caster included, gets f_19617_ for 800 ticks with amount as
            // the amplifier.
            e.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 20 * 40, amount));
        }
    }
    private void giveNearestAllyShield(Level level, Player player, double radius) {
        if (level.m_5776_()) return;
        // bd starts at radius squared, 64 for radius 8, so only entities whose m_20280_ value
        // against the player is below that can win; each smaller value replaces best, and a tie
        // keeps the earlier entity.
        LivingEntity best = null; double bd = radius * radius;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            // The caster lies inside its own search box, so it is skipped here; otherwise, at
            // distance 0, it would win.
            if (e == player) continue;
            if (!(e instanceof Player) && !(e instanceof TamableAnimal ta && ta.m_21824_())) continue;
            double d = e.m_20280_(player); if (d < bd) { bd = d; best = e; }
        }
        // With no qualifying ally, best stays null and nothing is given; the caster never receives
        // this effect.
        if (best != null) best.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 20 * 80, 6));
    }

    // === 特效 ===
    private void spawnCastParticle(Level level, Player player, int color) {
        if (!(level instanceof ServerLevel sl)) return;
        DustParticleOptions c = new DustParticleOptions(ParticleUtil.colorVec(color), 1.2f);
        DustParticleOptions g = new DustParticleOptions(new Vector3f(1f,0.8431f,0f), 0.9f);
        DustParticleOptions w = new DustParticleOptions(new Vector3f(1f,1f,1f), 0.6f);
        double y = player.m_20186_() + 1.0;
        // Places 24 particles on a 1.2-radius circle one block above the player's y, 15 degrees
        // apart.
        for (int i = 0; i < 24; i++) { double a = (i / 24.0) * Math.PI * 2; sl.m_8767_(c, player.m_20185_() + Math.cos(a) * 1.2, y, player.m_20189_() + Math.sin(a) * 1.2, 0, 0, 0.05, 0, 1.0); }
        sl.m_8767_(g, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.10, 0, 1.0);
        sl.m_8767_(w, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
