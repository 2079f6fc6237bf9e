/*
 * Talisman whose TalismanItem effect hook gives the caster two MobEffects for 4800 ticks at
 * amplifier 2, then has a server-side ring of dust drawn around them. Its tooltip text comes from
 * descriptionKey. The private helpers, apart from spawnCastParticle, return at once when m_5776_
 * is true, so their effects, block changes, weather changes and movement happen only when it is
 * false. Helpers that pick targets by area accept any Player and any TamableAnimal for which
 * m_21824_ holds.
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

public class KaihuiFuTalismanItem extends TalismanItem {
    public KaihuiFuTalismanItem(Item.Properties p) { super(p); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 20 * 240 is 4800 ticks, which is 240 seconds at 20 ticks per second; amplifier 2 is
        // effect level III.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 20 * 240, 2));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 20 * 240, 2));

        spawnCastParticle(level, player, 0xFFF0E68C);
    }

    @Override
    protected String descriptionKey() { return "tooltip.selnovia.kaihui_fu.effect"; }

    private void applyAuraEffect(Level level, Player player, double radius, MobEffectInstance eff) {
        if (level.m_5776_()) return;
        // Every match gets a new MobEffectInstance copied from eff's type, duration and amplifier,
        // so no target shares eff itself.
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_()))
                e.m_7292_(new MobEffectInstance(eff.m_19544_(), eff.m_19557_(), eff.m_19564_()));
        }
    }

    private void healAura(Level level, Player player, double radius, float amount) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            // The same amount is passed to every match and is not split among them.
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_()))
                e.m_5634_(amount);
        }
    }

    private void growCropsAround(Level level, Player player, double radius) {
        if (level.m_5776_()) return;
        BlockPos pos = player.m_20183_();
        // The radius is cast to an int, so 2.9 becomes 2; that scans a 5 × 5 column area over
        // three heights, 75 positions.
        int r = (int) radius;
        for (int dx = -r; dx <= r; dx++)
            for (int dz = -r; dz <= r; dz++)
                for (int dy = -1; dy <= 1; dy++) {
                    BlockPos p = pos.m_7918_(dx, dy, dz);
                    BlockState st = level.m_8055_(p);
                    if (st.m_60734_() instanceof CropBlock crop) {
                        int age = st.m_61143_(BlockStateProperties.f_61409_);
                        // Crops already at age 7 are left alone, and younger ones jump straight to
                        // 7.
                        if (age < 7) {
                            level.m_7731_(p, st.m_61124_(BlockStateProperties.f_61409_, 7), 3);
                        }
                    }
                }
    }

    private void spawnTree(Level level, Player player) {
        if (level.m_5776_()) return;
        // Place a small tree 3 blocks ahead
        BlockPos pos = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, 1, player.m_6350_().m_122431_() * 3);
        // Only the lower two target positions are checked; the third block, two above pos, is set
        // without a check.
        if (level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
            level.m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        }
    }

    private void spawnPlatform(Level level, Player player) {
        if (level.m_5776_()) return;
        BlockPos base = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, -1, player.m_6350_().m_122431_() * 3);
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++) {
                BlockPos p = base.m_7918_(dx, 0, dz);
                // Occupied spots in the 3 × 3 area keep their blocks, and only spots passing
                // m_46859_ are filled.
                if (level.m_46859_(p))
                    level.m_7731_(p, Blocks.f_50069_.m_49966_(), 3);
            }
    }

    private void setWeather(Level level, boolean rain, int ticks) {
        if (level.m_5776_()) return;
        if (level instanceof ServerLevel sl) {
            // For rain the same tick count goes in the first two arguments; otherwise the second
            // is 0. For example, (600, true) passes (600, 600, true, false).
            sl.m_8606_(ticks, rain ? ticks : 0, rain, false);
        }
    }

    private void teleportForward(Level level, Player player, double dist) {
        if (level.m_5776_()) return;
        // Only the x and z parts of the scaled look vector are used; the height starts one block
        // above the player's y.
        Vec3 look = player.m_20154_().m_82541_().m_82490_(dist);
        double nx = player.m_20185_() + look.f_82479_;
        double nz = player.m_20189_() + look.f_82481_;
        double ny = player.m_20186_() + 1;
        // Simple: get ground level at destination
        BlockPos p = BlockPos.m_274561_(nx, ny, nz);
        // The loop descends one block at a time, at most 20 steps, and stops at the first p where
        // both p and the block above fail m_46859_. If no such p is found, starting at y 65 it
        // ends at p.y 45 and the player is placed at 46.
        for (int i = 0; i < 20; i++) {
            if (!level.m_46859_(p) && !level.m_46859_(p.m_7494_())) break;
            p = p.m_7495_();
        }
        player.m_6021_(nx, p.m_123342_() + 1, nz);
    }

    private void spawnCastParticle(Level level, Player player, int color) {
        if (!(level instanceof ServerLevel sl)) return;
        var c = new DustParticleOptions(ParticleUtil.colorVec(color), 1.2f);
        var g = new DustParticleOptions(new Vector3f(1f, 0.8431f, 0f), 0.9f);
        var w = new DustParticleOptions(new Vector3f(1f, 1f, 1f), 0.6f);
        double y = player.m_20186_() + 1.0;
        for (int i = 0; i < 24; i++) {
            // The 24 points are 15° apart on a circle of radius 1.2; at i = 6, a = π/2, so the
            // point sits 1.2 along +z.
            double a = (i / 24.0) * Math.PI * 2;
            sl.m_8767_(c, player.m_20185_() + Math.cos(a)*1.2, y, player.m_20189_() + Math.sin(a)*1.2, 0, 0, 0.05, 0, 1.0);
        }
        // After the ring, one gold dust goes at the centre and one white dust 0.3 higher.
        sl.m_8767_(g, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.1, 0, 1.0);
        sl.m_8767_(w, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
