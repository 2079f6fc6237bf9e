/*
 * Casts a talisman effect. applyEffect gives the f_19606_ effect, for 400 ticks at amplifier 1, to
 * each Player and each TamableAnimal passing m_21824_ in the area searched around the caster with
 * a radius of 10. It then draws a ring of dust around the caster. applyAura and spawnCastParticle
 * each check the level on their own: the effect step ends early when m_5776_ is true, and
 * particles appear only on a ServerLevel. Neither step depends on the other's outcome.
 */
package com.selnovia.item;

import com.selnovia.ParticleUtil;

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

public class FeneFuTalismanItem extends TalismanItem {
    public FeneFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 400 ticks is 20 seconds at the game's 20 ticks per second, and amplifier 1 is one level
        // above the base level.
        applyAura(level, player, 10.0D, new MobEffectInstance(MobEffects.f_19606_, 400, 1));
        // The colour goes in as a packed int and is turned into a vector by ParticleUtil.colorVec
        // inside spawnCastParticle.
        spawnCastParticle(level, player, -1644806);
    }

    @Override
    protected String descriptionKey() {
        // Only the translation key for the effect line is supplied here, for TalismanItem to use.
        return "tooltip.selnovia.fene_fu.effect";
    }

    /**
     * Returns at once when m_5776_ is true. Otherwise the caster also passes the Player test, so
     * it gets the effect along with nearby players and qualifying pets.
     */
    private void applyAura(Level level, Player player, double radius, MobEffectInstance effect) {
        if (level.m_5776_()) return;
        List<LivingEntity> list = level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius));
        for (LivingEntity e : list) {
            if (e instanceof Player || (e instanceof TamableAnimal pet && pet.m_21824_())) {
                // Each target gets a fresh MobEffectInstance rebuilt from the template's type,
                // duration and amplifier. No two entities hold the same instance object, and the
                // template passed in is never applied itself.
                e.m_7292_(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_()));
            }
        }
    }

    private void applyAuraShield(Level level, Player player, double radius, int amplifier) {
        if (level.m_5776_()) return;
        List<LivingEntity> list = level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius));
        for (LivingEntity e : list) {
            if (e instanceof Player || (e instanceof TamableAnimal pet && pet.m_21824_())) {
                e.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 800, amplifier));
            }
        }
    }

    private void giveNearestAllyShield(Level level, Player player, double radius) {
        if (level.m_5776_()) return;
        List<LivingEntity> list = level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius));
        LivingEntity best = null;
        double bestDist = radius * radius;
        for (LivingEntity e : list) {
            if (e == player) continue;
            if (e instanceof Player || (e instanceof TamableAnimal pet && pet.m_21824_())) {
                double d2 = e.m_20280_(player);
                if (d2 < bestDist) {
                    bestDist = d2;
                    best = e;
                }
            }
        }
        if (best != null) {
            best.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1600, 6));
        }
    }

    /**
     * Does nothing unless the level is a ServerLevel. It draws 24 ring points of radius 1.2 at the
     * player's m_20186_() plus 1, then one gold and one white puff at the centre.
     */
    private void spawnCastParticle(Level level, Player player, int colorRgb) {
        if (!(level instanceof ServerLevel sl)) return;
        DustParticleOptions p = new DustParticleOptions(ParticleUtil.colorVec(colorRgb), 1.2f);
        DustParticleOptions gold = new DustParticleOptions(new Vector3f(1f, 0.8431f, 0f), 0.9f);
        DustParticleOptions white = new DustParticleOptions(new Vector3f(1f, 1f, 1f), 0.6f);
        double y = player.m_20186_() + 1.0D;
        for (int i = 0; i < 24; i++) {
            // Each step adds 2π/24, which is 15 degrees. For example, i = 6 gives π/2, so that
            // point sits 1.2 along z and 0 along x from the player.
            double ang = i / 24.0D * Math.PI * 2.0D;
            double x = player.m_20185_() + Math.cos(ang) * 1.2D;
            double z = player.m_20189_() + Math.sin(ang) * 1.2D;
            // Every ring point gets the same small upward triple (0, 0.05, 0). The centre puffs
            // below use 0.1 and 0.15, and the white one starts 0.3 higher than the ring.
            sl.m_8767_(p, x, y, z, 0, 0.0D, 0.05D, 0.0D, 1.0);
        }
        sl.m_8767_(gold, player.m_20185_(), y, player.m_20189_(), 0, 0.0D, 0.1D, 0.0D, 1.0);
        sl.m_8767_(white, player.m_20185_(), y + 0.3D, player.m_20189_(), 0, 0.0D, 0.15D, 0.0D, 1.0);
    }
}
