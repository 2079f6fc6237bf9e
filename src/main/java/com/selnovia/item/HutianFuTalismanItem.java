/*
 * Talisman that on use ripens crops in a box around the caster and then shows cast particles.
 * growCropsAround works only on the server and writes each change with flag 3; spawnCastParticle
 * needs a ServerLevel. The other private helpers share the same client-return-first pattern for
 * auras, healing, block placement, weather and forward teleporting.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * 主动：周围 8 格内作物催熟
 */
public class HutianFuTalismanItem extends TalismanItem {

    public HutianFuTalismanItem(Item.Properties p) { super(p); }

    @Override protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // A radius of 8.0 reaches 8 blocks each way horizontally but only one block above and
        // below the player's feet block.
        growCropsAround(level, player, 8.0);
        // The colour int only tints the dust ring, through ParticleUtil.colorVec.
        spawnCastParticle(level, player, 0xFFF5DEB3);
    }

    @Override protected String descriptionKey() { return "tooltip.selnovia.hutian_fu.effect"; }

    // ---- helpers ------------------------------------------------------
    private void applyAuraEffect(Level level, Player player, double radius, MobEffectInstance effect) {
        if (level.m_5776_()) return;
        // Matches players and tamed animals, the caster included, in the bounding box inflated by
        // radius on each side; each gets a new instance copied from the template's type, duration
        // and amplifier.
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                e.m_7292_(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_()));
            }
        }
    }

    /**
     * Same box and filter as applyAuraEffect; each match is healed by amount.
     */
    private void healAura(Level level, Player player, double radius, float amount) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) e.m_5634_(amount);
        }
    }

    private void growCropsAround(Level level, Player player, double radius) {
        if (level.m_5776_()) return;
        BlockPos center = player.m_20183_();
        // Truncating radius 8.0 gives r = 8, so the loops visit 17 * 17 * 3 = 867 positions; a
        // radius of 2.9 would shrink to 2.
        int r = (int) radius;
        for (int dx = -r; dx <= r; dx++)
            for (int dz = -r; dz <= r; dz++)
                for (int dy = -1; dy <= 1; dy++) {
                    BlockPos pos = center.m_7918_(dx, dy, dz);
                    BlockState st = level.m_8055_(pos);
                    // Only crops with the 0-7 age are grown; beetroots (0-3) have none.
                    if (st.m_60734_() instanceof CropBlock crop && st.m_61138_(BlockStateProperties.f_61409_)) {
                        int age = st.m_61143_(BlockStateProperties.f_61409_);
                        // Crops already at 7 are skipped; others jump straight to 7, with flag 3
                        // so neighbours update and clients are told.
                        if (age < 7) level.m_7731_(pos, st.m_61124_(BlockStateProperties.f_61409_, 7), 3);
                    }
                }
    }

    private void spawnTree(Level level, Player player) {
        if (level.m_5776_()) return;
        // The facing's step X and Z are -1, 0 or 1, giving a spot three blocks ahead horizontally
        // and one above the feet block.
        BlockPos pos = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, 1, player.m_6350_().m_122431_() * 3);
        if (level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
            // Built bottom-up, one block of the first type then two of the second type, once the
            // base and the cell above it are empty.
            level.m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        }
    }

    private void spawnPlatform(Level level, Player player) {
        if (level.m_5776_()) return;
        // Centre of a 3 x 3 layer three blocks ahead and one below the feet; only empty cells in
        // it are filled.
        BlockPos base = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, -1, player.m_6350_().m_122431_() * 3);
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++) {
                BlockPos p = base.m_7918_(dx, 0, dz);
                if (level.m_46859_(p)) level.m_7731_(p, Blocks.f_50069_.m_49966_(), 3);
            }
    }

    private void setWeather(Level level, boolean rain, int duration) {
        if (level.m_5776_()) return;
        if (level instanceof ServerLevel sl) sl.m_8606_(duration, rain ? duration : 0, rain, false);
    }

    private void teleportForward(Level level, Player player, double dist) {
        if (level.m_5776_()) return;
        // Only X and Z of the scaled look vector move the player, so a dist of 5 at 45 degrees of
        // pitch covers about 3.5 blocks, and looking straight up covers none.
        Vec3 look = player.m_20154_().m_82541_().m_82490_(dist);
        double nx = player.m_20185_() + look.f_82479_;
        double nz = player.m_20189_() + look.f_82481_;
        double ny = player.m_20186_() + 1.0;
        // The search starts one block above the player's height in the target column; the loop may
        // lower it at most 20 times.
        BlockPos floor = BlockPos.m_274561_(nx, ny, nz);
        // sink at most 20 blocks until there is ground with room above it
        for (int i = 0; i < 20 && (level.m_46859_(floor) || level.m_46859_(floor.m_7494_())); i++) floor = floor.m_7495_();
        // The new Y is one above the final search block; X and Z keep their unrounded values.
        player.m_6021_(nx, floor.m_123342_() + 1.0, nz);
    }

    private void spawnCastParticle(Level level, Player player, int color) {
        if (!(level instanceof ServerLevel sl)) return;
        // Ring dust at scale 1.2, against 0.9 for gold and 0.6 for white.
        DustParticleOptions c = new DustParticleOptions(ParticleUtil.colorVec(color), 1.2f);
        DustParticleOptions gold = new DustParticleOptions(new Vector3f(1f, 0.8431f, 0f), 0.9f);
        DustParticleOptions white = new DustParticleOptions(new Vector3f(1f, 1f, 1f), 0.6f);
        double y = player.m_20186_() + 1.0;
        for (int i = 0; i < 24; i++) {
            // 24 angles 15 degrees apart around a circle of radius 1.2; i = 18 gives 3 pi / 2, an
            // offset of (0, -1.2).
            double a = i / 24.0 * Math.PI * 2.0;
            // With a count of 0 the offsets become a motion direction scaled by the speed
            // argument, so each ring dust rises at 0.05.
            sl.m_8767_(c, player.m_20185_() + Math.cos(a) * 1.2, y, player.m_20189_() + Math.sin(a) * 1.2, 0, 0, 0.05, 0, 1.0);
        }
        // The gold centre dust rises at 0.1, and the white one 0.3 above it rises at 0.15.
        sl.m_8767_(gold, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.1, 0, 1.0);
        sl.m_8767_(white, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
