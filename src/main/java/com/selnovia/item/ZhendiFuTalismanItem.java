/*
 * Casts a short area buff. applyEffect gives one timed effect to every player and tamed animal in
 * an 8-block box around the caster, then draws a dust ring through the server level. The private
 * helpers share the same box-and-filter pattern and return at once on the client. One helper
 * grants a fixed effect to all allies, and another grants it only to the single nearest ally other
 * than the caster.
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

public class ZhendiFuTalismanItem extends TalismanItem {
    public ZhendiFuTalismanItem(Item.Properties properties) { super(properties); }

    @Override protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 400 ticks is 20 seconds; amplifier 2 is the third level.
        applyAura(level, player, 8.0, new MobEffectInstance(MobEffects.f_19606_, 400, 2));
        spawnCastParticle(level, player, 0xFFDEB887);
    }

    @Override protected String descriptionKey() { return "tooltip.selnovia.zhendi_fu.effect"; }

    private void applyAura(Level level, Player owner, double range, MobEffectInstance eff) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, owner.m_20191_().m_82400_(range))) {
            if (e instanceof Player || (e instanceof TamableAnimal t && t.m_21824_()))
                e.m_7292_(new MobEffectInstance(eff.m_19544_(), eff.m_19557_(), eff.m_19564_()));
        }
    }

    /**
     * Gives every match the same effect for 800 ticks at the caller's amplifier.
     */
    private void applyAuraShield(Level level, Player owner, double range, int amp) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, owner.m_20191_().m_82400_(range))) {
            if (e instanceof Player || (e instanceof TamableAnimal t && t.m_21824_()))
                e.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 800, amp));
        }
    }

    private void giveNearestAllyShield(Level level, Player self, double range) {
        if (level.m_5776_()) return;
        // Starting bd at range squared makes the loop compare squared distances. A candidate must
        // therefore be strictly closer than range, even in the box's corners, and on a tie the
        // first one found is kept.
        LivingEntity best = null; double bd = range*range;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, self.m_20191_().m_82400_(range))) {
            // && binds tighter than ||, so the loop skips the caster and skips anything that is
            // neither a player nor tamed.
            if (e == self || !(e instanceof Player) && !(e instanceof TamableAnimal t && t.m_21824_())) continue;
            double d = e.m_20280_(self);
            if (d < bd) { bd = d; best = e; }
        }
        if (best != null) best.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1600, 6));
    }

    /**
     * Draws a ring of 24 dust particles at radius 1.2, one block above the feet, plus two centre
     * puffs that rise faster; this happens on the server level only.
     */
    private void spawnCastParticle(Level level, Player player, int color) {
        if (!(level instanceof ServerLevel sl)) return;
        var dc = new DustParticleOptions(ParticleUtil.colorVec(color), 1.2f);
        var dg = new DustParticleOptions(new Vector3f(1f, 0.8431f, 0f), 0.9f);
        var dw = new DustParticleOptions(new Vector3f(1f, 1f, 1f), 0.6f);
        double y = player.m_20186_() + 1.0;
        for (int i=0; i<24; i++) {
            double a = (Math.PI*2.0)*(i/24.0);
            sl.m_8767_(dc, player.m_20185_()+Math.cos(a)*1.2, y, player.m_20189_()+Math.sin(a)*1.2, 0,0,0.05,0,1.0);
        }
        sl.m_8767_(dg, player.m_20185_(), y, player.m_20189_(), 0,0,0.1,0,1.0);
        sl.m_8767_(dw, player.m_20185_(), y+0.3, player.m_20189_(), 0,0,0.15,0,1.0);
    }
}
