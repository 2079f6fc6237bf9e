/*
 * Rain talisman: on use it asks the server level for five minutes of rain and draws a ring of
 * coloured dust around the caster. Both steps go through private helpers; setWeather returns early
 * on the client and spawnCastParticle needs a ServerLevel, so neither changes anything client
 * side. The class also carries aura, crop, tree, platform and teleport helpers with the same
 * shape, each starting with the same client-side return.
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
 * 唤雨符：
 *   主动：降雨 5 分钟
 */
public class HuanyuFuTalismanItem extends TalismanItem {

    public HuanyuFuTalismanItem(Item.Properties p) { super(p); }

    @Override protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 20 * 60 * 5 = 6000 ticks, which is 5 minutes at 20 ticks per second.
        setWeather(level, true, 20 * 60 * 5);
        // The packed colour int is handed to ParticleUtil.colorVec and only tints the ring of
        // dust.
        spawnCastParticle(level, player, 0xFF4682B4);
    }

    @Override protected String descriptionKey() { return "tooltip.selnovia.huanyu_fu.effect"; }

    // ---- helpers ------------------------------------------------------
    private void applyAuraEffect(Level level, Player player, double radius, MobEffectInstance effect) {
        if (level.m_5776_()) return;
        // Targets are players and tamed animals inside the player's bounding box grown by radius
        // on every side, so the area is a box, not a sphere, and includes the caster. A fresh
        // MobEffectInstance per entity keeps them from sharing one instance's remaining time.
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                e.m_7292_(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_()));
            }
        }
    }

    /**
     * Same box and filter as applyAuraEffect, but each target, the caster included, is healed by
     * amount instead of receiving an effect.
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
        // The cast truncates the radius, so 8.0 scans dx and dz from -8 to 8 and dy from -1 to 1:
        // 17 * 17 * 3 = 867 positions around the player's block.
        int r = (int) radius;
        for (int dx = -r; dx <= r; dx++)
            for (int dz = -r; dz <= r; dz++)
                for (int dy = -1; dy <= 1; dy++) {
                    BlockPos pos = center.m_7918_(dx, dy, dz);
                    BlockState st = level.m_8055_(pos);
                    if (st.m_60734_() instanceof CropBlock crop) {
                        int age = st.m_61143_(BlockStateProperties.f_61409_);
                        // Flag 3 updates neighbours and sends the change to clients; crops already
                        // at age 7 are left untouched.
                        if (age < 7) level.m_7731_(pos, st.m_61124_(BlockStateProperties.f_61409_, 7), 3);
                    }
                }
    }

    private void spawnTree(Level level, Player player) {
        if (level.m_5776_()) return;
        // The step X and Z of the facing direction are each -1, 0 or 1, so the base sits three
        // blocks ahead along the horizontal facing and one above the feet block.
        BlockPos pos = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, 1, player.m_6350_().m_122431_() * 3);
        if (level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
            // Placed bottom-up: one block of the first type at the base, then two of the second
            // type stacked above it.
            level.m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        }
    }

    private void spawnPlatform(Level level, Player player) {
        if (level.m_5776_()) return;
        // Same three-ahead offset as spawnTree but one below the feet; the loops cover a 3 x 3
        // layer centred on that spot, and only empty cells are filled, so existing blocks stay.
        BlockPos base = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, -1, player.m_6350_().m_122431_() * 3);
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++) {
                BlockPos p = base.m_7918_(dx, 0, dz);
                if (level.m_46859_(p)) level.m_7731_(p, Blocks.f_50069_.m_49966_(), 3);
            }
    }

    private void setWeather(Level level, boolean rain, int duration) {
        if (level.m_5776_()) return;
        if (level instanceof ServerLevel sl) {
            // Arguments are clear time, rain time, raining and thundering: for rain the clear time
            // is 0 and rain lasts duration; otherwise clear weather lasts duration and rain time
            // is 0.
            sl.m_8606_(rain ? 0 : duration, rain ? duration : 0, rain, false);
        }
    }

    private void teleportForward(Level level, Player player, double dist) {
        if (level.m_5776_()) return;
        // The normalised look vector is scaled to dist and only its X and Z are used, so looking
        // up or down shortens the step: at 45 degrees of pitch, a dist of 5 moves about 3.5
        // blocks.
        Vec3 look = player.m_20154_().m_82541_().m_82490_(dist);
        double nx = player.m_20185_() + look.f_82479_;
        double nz = player.m_20189_() + look.f_82481_;
        double ny = player.m_20186_() + 1.0;
        // The search starts one block above the player's current height in the target column, and
        // the loop below lowers it at most 20 times.
        BlockPos floor = BlockPos.m_274561_(nx, ny, nz);
        // sink at most 20 blocks until there is ground with room above it
        for (int i = 0; i < 20 && (level.m_46859_(floor) || level.m_46859_(floor.m_7494_())); i++) floor = floor.m_7495_();
        // The player lands one block above wherever the search stopped, at the unrounded X and Z.
        player.m_6021_(nx, floor.m_123342_() + 1.0, nz);
    }

    private void spawnCastParticle(Level level, Player player, int color) {
        if (!(level instanceof ServerLevel sl)) return;
        // The ring dust uses scale 1.2, larger than the gold centre (0.9) and the white top (0.6).
        DustParticleOptions blue = new DustParticleOptions(ParticleUtil.colorVec(color), 1.2f);
        DustParticleOptions gold = new DustParticleOptions(new Vector3f(1f, 0.8431f, 0f), 0.9f);
        DustParticleOptions white = new DustParticleOptions(new Vector3f(1f, 1f, 1f), 0.6f);
        double y = player.m_20186_() + 1.0;
        for (int i = 0; i < 24; i++) {
            // 24 points 15 degrees apart on a circle of radius 1.2 at height y; for example, i = 6
            // gives a = pi/2, an offset of (0, +1.2) in Z.
            double a = i / 24.0 * Math.PI * 2.0;
            // With a count of 0 the three offsets act as a direction scaled by the last argument,
            // so each dust drifts straight up at 0.05.
            sl.m_8767_(blue, player.m_20185_() + Math.cos(a) * 1.2, y, player.m_20189_() + Math.sin(a) * 1.2, 0, 0, 0.05, 0, 1.0);
        }
        // One gold dust at the centre and one white dust 0.3 higher, rising faster at 0.1 and
        // 0.15.
        sl.m_8767_(gold, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.1, 0, 1.0);
        sl.m_8767_(white, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
