/*
 * Talisman item that, when used, gives its user a long personal effect. It then spreads a shorter
 * copy, one level lower, to players and tamed animals found around the user, and draws a ring of
 * dust particles. applyEffect calls the aura helper and then the particle helper. The aura helper
 * returns early when m_5776_() is true, and the particle helper acts only on a ServerLevel,
 * whereas the personal effect at the top of applyEffect is applied with no check.
 */
package com.selnovia.item;

import com.selnovia.ParticleUtil;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * 安宅符。
 * 效果：使用后获得 4 分钟抗性提升 III，并对周围 12 格内的玩家与已驯服生物施加 60 秒抗性提升 II。
 */
public class AnzhaiFuTalismanItem extends TalismanItem {

    public AnzhaiFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 20 * 60 * 4 = 4800 ticks, which is 4 minutes; amplifier 2 means level III.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20 * 60 * 4, 2));
        // The template here is 1200 ticks at amplifier 1, which is level II, with a radius of 12.
        // The caster is a Player inside the searched box, so the caster is given this copy as
        // well.
        applyAuraEffect(level, player, 12.0, new MobEffectInstance(MobEffects.f_19606_, 20 * 60, 1));
        // The int is passed to ParticleUtil.colorVec to build the ring's dust colour.
        spawnCastParticle(level, player, 0xFFFFE4E1);
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.anzhai_fu.effect";
    }

    /**
     * Looks at the LivingEntity instances returned for the caster's m_20191_() box passed through
     * m_82400_(radius). Only players, and TamableAnimals whose m_21824_() is true, receive the
     * effect; every other entity is skipped.
     */
    private void applyAuraEffect(Level level, Player player, double radius, MobEffectInstance effect) {
        // Returns without touching any entity when m_5776_() is true.
        if (level.m_5776_()) return;
        for (var entity : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (entity instanceof Player || (entity instanceof TamableAnimal tamable && tamable.m_21824_())) {
                // Builds a new MobEffectInstance for each entity from the template's three
                // getters, so no two entities hold the same instance object and the template
                // itself is never handed out.
                entity.m_7292_(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_()));
            }
        }
    }

    private void healAura(Level level, Player player, double radius, float amount) {
        if (level.m_5776_()) return;
        for (var entity : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (entity instanceof Player || (entity instanceof TamableAnimal tamable && tamable.m_21824_())) {
                entity.m_5634_(amount);
            }
        }
    }

    private void growCropsAround(Level level, Player player, double radius) {
        if (level.m_5776_()) return;
        BlockPos pos = player.m_20183_();
        int r = (int) radius;
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                for (int dy = -1; dy <= 1; dy++) {
                    BlockPos p = pos.m_7918_(dx, dy, dz);
                    BlockState st = level.m_8055_(p);
                    if (st.m_60734_() instanceof CropBlock crop) {
                        int age = st.m_61143_(BlockStateProperties.f_61409_);
                        if (age < 7) {
                            level.m_7731_(p, st.m_61124_(BlockStateProperties.f_61409_, 7), 3);
                        }
                    }
                }
            }
        }
    }

    private void spawnTree(Level level, Player player) {
        if (level.m_5776_()) return;
        BlockPos pos = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, 1, player.m_6350_().m_122431_() * 3);
        if (level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
            level.m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        }
    }

    private void spawnPlatform(Level level, Player player) {
        if (level.m_5776_()) return;
        BlockPos base = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, -1, player.m_6350_().m_122431_() * 3);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                BlockPos p = base.m_7918_(dx, 0, dz);
                if (level.m_46859_(p)) {
                    level.m_7731_(p, Blocks.f_50069_.m_49966_(), 3);
                }
            }
        }
    }

    private void setWeather(Level level, boolean rain, int ticks) {
        if (level.m_5776_()) return;
        if (level instanceof ServerLevel sl) {
            sl.m_8606_(ticks, rain ? ticks : 0, rain, false);
        }
    }

    private void teleportForward(Level level, Player player, double dist) {
        if (level.m_5776_()) return;
        Vec3 look = player.m_20154_().m_82541_().m_82490_(dist);
        double nx = player.m_20185_() + look.f_82479_;
        double nz = player.m_20189_() + look.f_82481_;
        double ny = player.m_20186_() + 1;
        // find ground under
        BlockPos p = BlockPos.m_274561_(nx, ny, nz);
        // drop to ground
        int i = 0;
        while (i < 20 && (level.m_46859_(p) || level.m_46859_(p.m_7494_()))) {
            p = p.m_7495_(); i++;
        }
        player.m_6021_(nx, p.m_123342_() + 1, nz);
    }

    private void spawnCastParticle(Level level, Player player, int color) {
        // Emits nothing unless the level is a ServerLevel; the pattern match binds it as sl for
        // the calls below.
        if (!(level instanceof ServerLevel sl)) return;
        var c = new DustParticleOptions(ParticleUtil.colorVec(color), 1.2f);
        var g = new DustParticleOptions(new Vector3f(1.0f, 0.8431f, 0.0f), 0.9f);
        var w = new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 0.6f);
        double y = player.m_20186_() + 1.0;
        // Places 24 points evenly round a circle of radius 1.2 at the player's y + 1.0. For
        // example, i = 6 gives an angle of π/2, where cos is 0 and sin is 1, putting the point 1.2
        // along +z.
        for (int i = 0; i < 24; i++) {
            double a = (i / 24.0) * Math.PI * 2;
            sl.m_8767_(c, player.m_20185_() + Math.cos(a) * 1.2, y, player.m_20189_() + Math.sin(a) * 1.2, 0, 0, 0.05, 0, 1.0);
        }
        // Two single markers sit at the centre, the second 0.3 higher, and the value in the
        // third-from-last slot rises from 0.1 to 0.15.
        sl.m_8767_(g, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.1, 0, 1.0);
        sl.m_8767_(w, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
