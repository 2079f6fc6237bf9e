/*
 * Talisman whose applyEffect places a three-block column ahead of the player and then draws a
 * dust-particle ring, and whose descriptionKey returns its tooltip key. Every private helper
 * except the particle one returns first when m_5776_ is true and then acts around the player.
 * These helpers copy an effect to, or heal, Player and tamed TamableAnimal matches found near
 * m_20191_, raise crop ages in a cube, or build blocks three steps along m_6350_. Others change
 * the weather through a ServerLevel or move the player forward and down to a landing spot.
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class JumuFuTalismanItem extends TalismanItem {

    /**
     * Packed int colour for spawnCastParticle, which turns it into the ring's dust colour through
     * ParticleUtil.colorVec.
     */
    private static final int COLOR = 0xFF8FBC8F;

    public JumuFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // The tree goes first, then the ring. The tree stops early when m_5776_ is true, the ring
        // off a server level.
        spawnTree(level, player);
        spawnCastParticle(level, player, COLOR);
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.jumu_fu.effect";
    }

    /**
     * Each Player, and each TamableAnimal whose m_21824_ is true, gets its own new
     * MobEffectInstance copied from the m_19544_, m_19557_ and m_19564_ values of the given
     * effect.
     */
    private void applyAuraEffect(Level level, Player player, double radius, MobEffectInstance effect) {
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
     * Passes the same amount to m_5634_ for every kept entity, so a value of 4.0F is applied once
     * to each one.
     */
    private void healAura(Level level, Player player, double radius, float amount) {
        if (level.m_5776_()) {
            return;
        }
        AABB box = player.m_20191_().m_82400_(radius);
        level.m_45976_(LivingEntity.class, box).forEach(living -> {
            if (living instanceof Player || (living instanceof TamableAnimal tame && tame.m_21824_())) {
                living.m_5634_(amount);
            }
        });
    }

    private void growCropsAround(Level level, Player player, double radius) {
        if (level.m_5776_()) {
            return;
        }
        BlockPos center = player.m_20183_();
        // The cast truncates the radius, so 2.5 becomes 2 and the scan covers a 5 × 3 × 5 cube,
        // with dy from -1 to 1.
        int r = (int) radius;
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                for (int dy = -1; dy <= 1; dy++) {
                    BlockPos pos = center.m_7918_(dx, dy, dz);
                    BlockState state = level.m_8055_(pos);
                    Block block = state.m_60734_();
                    if (block instanceof CropBlock crop) {
                        int age = state.m_61143_(BlockStateProperties.f_61409_);
                        // Crops already at age 7 are skipped. Younger ones jump straight to 7, so
                        // an age of 0 becomes 7 in a single use.
                        if (age < 7) {
                            level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61409_, 7), 3);
                        }
                    }
                }
            }
        }
    }

    private void spawnTree(Level level, Player player) {
        if (level.m_5776_()) return;
        // The position is three steps along the m_6350_ components and one block up. It is used
        // only if it and the two blocks above pass m_46859_.
        BlockPos pos = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, 1, player.m_6350_().m_122431_() * 3);
        if (level.m_46859_(pos) && level.m_46859_(pos.m_7494_()) && level.m_46859_(pos.m_7494_().m_7494_())) {
            // The lowest block gets the Blocks.f_49999_ state, and the two above it get
            // Blocks.f_50050_; each write uses flag 3.
            level.m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        }
    }

    private void spawnPlatform(Level level, Player player) {
        if (level.m_5776_()) return;
        // The centre is three steps along m_6350_, one block down. Only positions in the
        // surrounding 3 × 3 square that pass m_46859_ receive Blocks.f_50069_.
        BlockPos center = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, -1, player.m_6350_().m_122431_() * 3);
        int radius = 1;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                BlockPos pos = center.m_7918_(dx, 0, dz);
                if (level.m_46859_(pos)) {
                    level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
                }
            }
        }
    }

    private void setWeather(Level level, boolean rain, int durationTicks) {
        // Changes nothing when m_5776_ is true or when the level is not a ServerLevel.
        if (level.m_5776_()) return;
        if (level instanceof ServerLevel server) {
            server.m_8606_(durationTicks, rain ? durationTicks : 0, rain, false);
        }
    }

    private void teleportForward(Level level, Player player, double distance) {
        if (level.m_5776_()) return;
        // The vertical part of look is ignored. Only its x and z parts move the target, and the
        // height starts one block above m_20186_.
        Vec3 look = player.m_20154_().m_82541_().m_82490_(distance);
        double targetX = player.m_20185_() + look.f_82479_;
        double targetZ = player.m_20189_() + look.f_82481_;
        double targetY = player.m_20186_() + 1.0;
        BlockPos dest = BlockPos.m_274561_(targetX, targetY, targetZ);
        // simple ground snap
        int scan = 0;
        // Steps dest down while dest or the block above it passes m_46859_. The loop stops at the
        // first pair where both fail, or after 20 steps.
        while (scan < 20 && (level.m_46859_(dest) || level.m_46859_(dest.m_7494_())) ) {
            dest = dest.m_7495_();
            scan++;
        }
        // The player keeps the unsnapped x and z and lands one block above dest. After a full
        // 20-step scan, that is 19 blocks below the starting block.
        player.m_6021_(targetX, dest.m_123342_() + 1.0, targetZ);
    }

    /**
     * Returns on any level that is not a ServerLevel. Otherwise it sends 24 coloured particles on
     * a circle of radius 1.2 one block above m_20186_, then a gold particle and a white particle
     * at the centre.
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
            double angle = (i / 24.0) * Math.PI * 2;
            double x = player.m_20185_() + Math.cos(angle) * 1.2;
            double z = player.m_20189_() + Math.sin(angle) * 1.2;
            sl.m_8767_(colorT, x, y, z, 0, 0, 0.05, 0, 1.0);
        }
        sl.m_8767_(gold, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.1, 0, 1.0);
        sl.m_8767_(white, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
