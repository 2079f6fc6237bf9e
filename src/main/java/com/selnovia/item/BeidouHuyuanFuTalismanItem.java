/*
 * Talisman item that gives its user two 80-second effects at amplifier 3, then calls m_5634_ with
 * 6.0, then draws a ring of dust particles around the user. Only the particle helper checks for a
 * ServerLevel; the effect calls and the m_5634_ call in applyEffect run without any check.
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

/**
 * 北斗护元符。
 * 效果：使用后获得 80 秒再生 IV 与抗性提升 IV，并立即恢复 6 点生命。
 */
public class BeidouHuyuanFuTalismanItem extends TalismanItem {

    public BeidouHuyuanFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 20 * 80 = 1600 ticks, which is 80 seconds; amplifier 3 means level IV, and the next
        // effect uses the same two numbers.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 20 * 80, 3));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20 * 80, 3));
        // Runs after both effects and before the particles, with a fixed 6.0.
        player.m_5634_(6.0f);
        // The int goes to ParticleUtil.colorVec to set the ring colour.
        spawnCastParticle(level, player, 0xFFDAA520);
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.beidou_huyuan_fu.effect";
    }

    private void applyAura(Level level, Player player, double radius, MobEffectInstance effect) {
        if (level.m_5776_()) return;
        for (var entity : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (entity instanceof Player || (entity instanceof TamableAnimal tamable && tamable.m_21824_())) {
                entity.m_7292_(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_()));
            }
        }
    }

    private void applyAuraShield(Level level, Player player, double radius, int amplifier) {
        if (level.m_5776_()) return;
        for (var entity : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (entity instanceof Player || (entity instanceof TamableAnimal tamable && tamable.m_21824_())) {
                // amplifier is not a quantity: 0 gives level I. The duration is always
                // 800 ticks.
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 20 * 40, amplifier));
            }
        }
    }

    private void giveNearestAllyShield(Level level, Player player, double radius) {
        if (level.m_5776_()) return;
        LivingEntity best = null;
        double bd = radius * radius;
        for (var entity : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (entity == player) continue;
            if (entity instanceof Player || (entity instanceof TamableAnimal tamable && tamable.m_21824_())) {
                double d = entity.m_20280_(player);
                if (d < bd) {
                    bd = d; best = entity;
                }
            }
        }
        if (best != null) {
            best.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 20 * 80, 6));
        }
    }

    private void spawnCastParticle(Level level, Player player, int color) {
        // Returns at once on any level that is not a ServerLevel.
        if (!(level instanceof ServerLevel sl)) return;
        var c = new DustParticleOptions(ParticleUtil.colorVec(color), 1.2f);
        var g = new DustParticleOptions(new Vector3f(1.0f, 0.8431f, 0.0f), 0.9f);
        var w = new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 0.6f);
        double y = player.m_20186_() + 1.0;
        // Spaces 24 ring points evenly at radius 1.2 around the player's x and z, at y + 1.0; for
        // example, i = 12 gives an angle of π, putting the point 1.2 along −x.
        for (int i = 0; i < 24; i++) {
            double a = (i / 24.0) * Math.PI * 2;
            sl.m_8767_(c, player.m_20185_() + Math.cos(a) * 1.2, y, player.m_20189_() + Math.sin(a) * 1.2, 0, 0, 0.05, 0, 1.0);
        }
        sl.m_8767_(g, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.1, 0, 1.0);
        sl.m_8767_(w, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
