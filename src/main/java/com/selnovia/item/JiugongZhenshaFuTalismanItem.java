/*
 * Talisman whose applyEffect passes the player two new MobEffectInstance objects,
 * MobEffects.f_19606_ and f_19617_, and then draws a dust-particle ring when the level is a
 * ServerLevel. Each private helper first returns when m_5776_ is true. It then asks m_45976_ for
 * LivingEntity objects in the box built from the player's m_20191_ through m_82400_(radius), and
 * keeps only Player instances and TamableAnimal instances whose m_21824_ is true. Most helpers
 * give every kept entity an effect; one gives it only to the kept entity closest to the user.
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
import net.minecraft.world.phys.AABB;

import org.joml.Vector3f;

public class JiugongZhenshaFuTalismanItem extends TalismanItem {

    /**
     * Packed int colour for spawnCastParticle, which turns it into the ring's dust colour through
     * ParticleUtil.colorVec.
     */
    private static final int COLOR = 0xFF8A2BE2;

    public JiugongZhenshaFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // Both effects last 1920 ticks, which is 96 seconds at 20 ticks per second. Amplifiers 4
        // and 6 are levels V and VII.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1920, 4));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1920, 6));
        // The effects are added before this call, so they are applied even when the particle step
        // returns early because the level is not a ServerLevel.
        spawnCastParticle(level, player, COLOR);
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.jiugong_zhensha_fu.effect";
    }

    /**
     * Each kept entity gets its own new MobEffectInstance, built from the m_19544_, m_19557_ and
     * m_19564_ values of the given effect, so no single instance is handed to two entities.
     */
    private void applyAura(Level level, Player player, double radius, MobEffectInstance effect) {
        if (level.m_5776_()) {
            return;
        }
        AABB box = player.m_20191_().m_82400_(radius);
        level.m_45976_(LivingEntity.class, box).forEach(living -> {
            if (living instanceof Player || (living instanceof TamableAnimal tame && tame.m_21824_())) {
                living.m_7292_(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_()));
            }
        });
    }

    /**
     * Works like applyAura, but the effect is fixed at MobEffects.f_19617_ for 800 ticks with the
     * caller's amplifier; for example, amplifier 1 gives level II for 40 seconds.
     */
    private void applyAuraShield(Level level, Player player, double radius, int amplifier) {
        if (level.m_5776_()) {
            return;
        }
        AABB box = player.m_20191_().m_82400_(radius);
        level.m_45976_(LivingEntity.class, box).forEach(living -> {
            if (living instanceof Player || (living instanceof TamableAnimal tame && tame.m_21824_())) {
                living.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 800, amplifier));
            }
        });
    }
    
    /**
     * Skips the user and keeps the match with the smallest m_20280_ value. Because best starts at
     * radius * radius, a match counts only below that value; with radius 8, values under 64
     * qualify. On a tie the first match found is kept, and if nothing qualifies, no one gets the
     * effect.
     */
    private void giveNearestAllyShield(Level level, Player player, double radius) {
        if (level.m_5776_()) {
            return;
        }
        AABB box = player.m_20191_().m_82400_(radius);
        LivingEntity nearest = null;
        double best = radius * radius;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, box)) {
            if (e == player) {
                continue;
            }
            if (!(e instanceof Player) && !(e instanceof TamableAnimal t && t.m_21824_())) {
                continue;
            }
            double d = e.m_20280_(player);
            if (d < best) {
                best = d;
                nearest = e;
            }
        }
        if (nearest != null) {
            // The chosen entity gets f_19617_ for 1600 ticks, which is 80 seconds, at amplifier 6,
            // which is level VII.
            nearest.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1600, 6));
        }
    }

    /**
     * Draws nothing unless the level is a ServerLevel. Otherwise it sends 24 particles of the
     * given colour at size 1.2 on a circle of radius 1.2, one block above m_20186_, then a gold
     * particle at the centre and a white one 0.3 higher.
     */
    private void spawnCastParticle(Level level, Player player, int color) {
        if (!(level instanceof ServerLevel sl)) {
            return;
        }
        DustParticleOptions colorT = new DustParticleOptions(ParticleUtil.colorVec(color), 1.2F);
        DustParticleOptions gold = new DustParticleOptions(new Vector3f(1.0F, 0.8431F, 0.0F), 0.9F);
        DustParticleOptions white = new DustParticleOptions(new Vector3f(1.0F, 1.0F, 1.0F), 0.6F);
        double y = player.m_20186_() + 1.0;
        for (int i = 0; i < 24; i++) {
            // Each step adds 2π/24, which is 15 degrees; at i = 6 the angle is 90 degrees, so the
            // x offset is 0 and the z offset is +1.2.
            double angle = (i / 24.0) * Math.PI * 2;
            double x = player.m_20185_() + Math.cos(angle) * 1.2;
            double z = player.m_20189_() + Math.sin(angle) * 1.2;
            sl.m_8767_(colorT, x, y, z, 0, 0, 0.05, 0, 1.0);
        }
        sl.m_8767_(gold, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.1, 0, 1.0);
        sl.m_8767_(white, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
