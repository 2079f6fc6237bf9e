/*
 * Casting gives the caster one status effect for 80 seconds at amplifier 3, then draws a ring of
 * dust in the item's colour. applyEffect overrides a TalismanItem hook, and descriptionKey names
 * the tooltip translation key. The effect is added with no side check, but the particles appear
 * only when spawnCastParticle runs with a ServerLevel.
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

public class SuolingHufuFuTalismanItem extends TalismanItem {
    public SuolingHufuFuTalismanItem(Item.Properties props){ super(props); }

    @Override protected void applyEffect(Level level, Player player, InteractionHand hand){
        // 20*80 is 1600 ticks, which is 80 seconds at 20 ticks per second. Amplifier 3 is shown in
        // game as level IV.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20*80, 3));
        spawnCastParticle(level, player, 0xFF708090);
    }
    @Override protected String descriptionKey(){ return "tooltip.selnovia.suoling_hufu.effect"; }

    private void applyAura(Level level, Player player, double r, MobEffectInstance eff){
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(r))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                e.m_7292_(new MobEffectInstance(eff.m_19544_(), eff.m_19557_(), eff.m_19564_()));
            }
        }
    }
    private void applyAuraShield(Level level, Player player, double r, int tier){
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(r))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                e.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 20*40, tier));
            }
        }
    }
    private void giveNearestAllyShield(Level level, Player player, double r){
        if (level.m_5776_()) return;
        LivingEntity best = null;
        double bd = r*r;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(r))) {
            if (e == player) continue;
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                double d = e.m_20280_(player);
                if (d < bd) { bd = d; best = e; }
            }
        }
        if (best != null) best.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 20*80, 6));
    }
    /**
     * Returns early unless the level is a ServerLevel. The server then broadcasts every particle
     * below to the clients.
     */
    private void spawnCastParticle(Level level, Player player, int argb) {
        if (!(level instanceof ServerLevel sl)) return;
        // The ring colour comes from the argb int through ParticleUtil.colorVec. The gold and
        // white options use fixed colours and smaller sizes.
        DustParticleOptions dust = new DustParticleOptions(ParticleUtil.colorVec(argb), 1.2f);
        DustParticleOptions gold  = new DustParticleOptions(new Vector3f(1.0f, 0.8431f, 0.0f), 0.9f);
        DustParticleOptions white = new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 0.6f);

        double r = 1.2;
        double y = player.m_20186_() + 1.0;
        // 24 points spaced 2π/24 apart on a circle of radius 1.2 around the player, one block
        // above the feet. For example, i=12 gives a = π, which puts the point 1.2 blocks along -x.
        for (int i = 0; i < 24; i++) {
            double a = i / 24.0 * Math.PI * 2.0;
            // A count of 0 turns the 0, 0.05, 0 arguments into a motion vector times speed 1.0, so
            // each ring particle rises slowly instead of spreading out.
            sl.m_8767_(dust, player.m_20185_() + Math.cos(a) * r, y, player.m_20189_() + Math.sin(a) * r, 0, 0, 0.05, 0, 1.0);
        }
        // Two centre particles, gold at ring height and white 0.3 higher, rise at 0.10 and 0.15 so
        // they climb faster than the ring.
        sl.m_8767_(gold,  player.m_20185_(), y,     player.m_20189_(), 0, 0, 0.10, 0, 1.0);
        sl.m_8767_(white, player.m_20185_(), y+0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
