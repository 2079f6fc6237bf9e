/*
 * Builds a stone-like footing on use. TalismanItem.m_7203_ calls applyEffect, which fills a 3 by 3
 * patch ahead of and below the player, then draws the cast particles. Each private helper guards
 * on m_5776_, or on ServerLevel for the particles, so it acts on the side where applyEffect is
 * reached.
 */
package com.selnovia.item;

import com.selnovia.ParticleUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.joml.Vector3f;

public class TakongZhenFuTalismanItem extends TalismanItem {

    public TakongZhenFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // The patch is placed before the particles are drawn; both happen inside the single call
        // from m_7203_.
        spawnPlatform(level, player);
        // 灰色真气
        spawnCastParticle(level, player, 0xFFB0C4DE);
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.takong_zhen_fu.effect";
    }

    /**
     * The query box is the player's box grown by radius on every side. Matching entities are any
     * Player, including the caster, and each TamableAnimal whose m_21824_ is true. Each gets a
     * freshly built MobEffectInstance with eff's three values.
     */
    private void applyAuraEffect(Level level, Player player, double radius, MobEffectInstance eff) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                e.m_7292_(new MobEffectInstance(eff.m_19544_(), eff.m_19557_(), eff.m_19564_()));
            }
        }
    }

    /**
     * Each matching entity receives m_5634_ with the same amount; there is no falloff by distance.
     */
    private void healAura(Level level, Player player, double radius, float amount) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                e.m_5634_(amount);
            }
        }
    }

    /**
     * Three layers, dy from -1 to 1, are scanned, so crops more than one block above or below the
     * player's block are missed. Radius 2 gives 5 * 5 * 3 = 75 positions.
     */
    private void growCropsAround(Level level, Player player, double radius) {
        if (level.m_5776_()) return;
        var pos = player.m_20183_();
        int r = (int) radius;
        for (int dx = -r; dx <= r; dx++)
            for (int dz = -r; dz <= r; dz++)
                for (int dy = -1; dy <= 1; dy++) {
                    var p = pos.m_7918_(dx, dy, dz);
                    var st = level.m_8055_(p);
                    if (st.m_60734_() instanceof CropBlock crop) {
                        int age = st.m_61143_(BlockStateProperties.f_61409_);
                        // Only ages below 7 are rewritten, with flag 3.
                        if (age < 7) level.m_7731_(p, st.m_61124_(BlockStateProperties.f_61409_, 7), 3);
                    }
                }
    }

    private void spawnTree(Level level, Player player) {
        if (level.m_5776_()) return;
        // three blocks ahead in the player's facing direction
        var pos = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, 1, player.m_6350_().m_122431_() * 3);
        // If either test fails, nothing is placed at all.
        if (level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
            level.m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        }
    }

    private void spawnPlatform(Level level, Player player) {
        if (level.m_5776_()) return;
        // With m_6350_ giving x step 1 and z step 0, base is three blocks along +x and one below
        // the player. The square then spans x + 2 to x + 4.
        var base = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, -1, player.m_6350_().m_122431_() * 3);
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++) {
                var p = base.m_7918_(dx, 0, dz);
                // Positions that fail m_46859_ are skipped one by one, so a partly blocked patch
                // is still filled where it can be.
                if (level.m_46859_(p)) level.m_7731_(p, Blocks.f_50069_.m_49966_(), 3);
            }
    }

    private void setWeather(Level level, boolean rain, int ticks) {
        if (level.m_5776_()) return;
        if (level instanceof ServerLevel sl) {
            // With rain false, the second argument is 0 and ticks goes only to the first.
            sl.m_8606_(ticks, rain ? ticks : 0, rain, false);
        }
    }

    private void teleportForward(Level level, Player player, double dist) {
        if (level.m_5776_()) return;
        // For dist 8 and a level look along +z, nx stays at x and nz becomes z + 8.
        var look = player.m_20154_().m_82541_().m_82490_(dist);
        double nx = player.m_20185_() + look.f_82479_;
        double nz = player.m_20189_() + look.f_82481_;
        double ny = player.m_20186_() + 1;
        var p = BlockPos.m_274561_(nx, ny, nz);
        int i = 0;
        // sink down to the first solid ground, at most 20 blocks
        while (i < 20 && (level.m_46859_(p) || level.m_46859_(p.m_7494_()))) {
            p = p.m_7495_(); i++;
        }
        // The final height comes from p after sinking; nx and nz keep their fractional parts.
        player.m_6021_(nx, p.m_123342_() + 1, nz);
    }

    /**
     * Does nothing on any level that is not a ServerLevel. Otherwise it draws 24 particles spaced
     * evenly on a circle of radius 1.2, one fixed-colour particle at its centre and one white
     * particle 0.3 above that.
     */
    private void spawnCastParticle(Level level, Player player, int color) {
        if (!(level instanceof ServerLevel sl)) return;
        DustParticleOptions c = new DustParticleOptions(
                ParticleUtil.colorVec(color), 1.2f);
        DustParticleOptions g = new DustParticleOptions(
                new Vector3f(1.0f, 0.8431f, 0.0f), 0.9f);
        DustParticleOptions w = new DustParticleOptions(
                new Vector3f(1.0f, 1.0f, 1.0f), 0.6f);
        double y = player.m_20186_() + 1.0;
        for (int i = 0; i < 24; i++) {
            double a = (i / 24.0) * Math.PI * 2;
            // The arguments after the position give a count of 0, then 0, 0.05 and 0, then 1.0.
            // The central particles differ only in that middle value, 0.1 and 0.15.
            sl.m_8767_(c, player.m_20185_() + Math.cos(a) * 1.2, y, player.m_20189_() + Math.sin(a) * 1.2, 0, 0, 0.05, 0, 1.0);
        }
        sl.m_8767_(g, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.1, 0, 1.0);
        sl.m_8767_(w, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
