/*
 * Ripens crops through the TalismanItem use path. applyEffect first sets every ageable crop within
 * six blocks of the player to full age, then sends a dust ring in colour 0xFF98FB98. Block changes
 * run only on the server, and the particle helper draws only when given a ServerLevel. The other
 * private helpers also return early on the client and place their targets relative to the player's
 * position or facing.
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
 * 灵芝催生符
 *
 * 功能：催熟范围内作物
 */
public class LingzhiCuishengFuTalismanItem extends TalismanItem {
    public LingzhiCuishengFuTalismanItem(Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // Radius 6 covers dx and dz from -6 to 6 over three layers, from one below to one above
        // the player's block, so 13 * 13 * 3 = 507 positions are checked.
        growCropsAround(level, player, 6);
        // The packed int colour is turned by ParticleUtil.colorVec into the Vector3f that
        // DustParticleOptions needs.
        spawnCastParticle(level, player, 0xFF98FB98);
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.lingzhi_cuisheng_fu.effect";
    }

    /**
     * Each target is every player, the caster included, and every tamed animal inside the caster's
     * bounding box grown by radius on all sides. Each target gets a new instance built from the
     * effect's type, duration and amplifier, so no two entities share one effect object.
     */
    private void applyAuraEffect(Level level, Player player, double radius, MobEffectInstance effect) {
        if (level.m_5776_()) return;
        for (LivingEntity entity : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (entity instanceof Player || (entity instanceof TamableAnimal tamable && tamable.m_21824_())) {
                entity.m_7292_(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_()));
            }
        }
    }

    /**
     * Uses the same target rule as applyAuraEffect and heals each target by amount.
     */
    private void healAura(Level level, Player player, double radius, float amount) {
        if (level.m_5776_()) return;
        for (LivingEntity entity : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (entity instanceof Player || (entity instanceof TamableAnimal tamable && tamable.m_21824_())) {
                entity.m_5634_(amount);
            }
        }
    }

    private void growCropsAround(Level level, Player player, double radius) {
        if (level.m_5776_()) return;
        BlockPos origin = player.m_20183_();
        int r = (int) radius;
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                for (int dy = -1; dy <= 1; dy++) {
                    BlockPos pos = origin.m_7918_(dx, dy, dz);
                    BlockState state = level.m_8055_(pos);
                    // 只处理带 0-7 生长阶段的作物
                    if (state.m_60734_() instanceof CropBlock && state.m_61138_(BlockStateProperties.f_61409_)) {
                        int age = state.m_61143_(BlockStateProperties.f_61409_);
                        // Crops already at 7 are skipped, so no block update is sent for them.
                        // Younger crops jump straight to 7 in one step, for example age 2 to 7,
                        // and flag 3 notifies neighbours and clients.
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
        // The base is three blocks ahead along the player's horizontal facing and one block up. A
        // player at 10,64,10 facing east (step x 1, step z 0) gets a base at 13,65,10.
        BlockPos base = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, 1, player.m_6350_().m_122431_() * 3);
        // Nothing is placed unless both the base and the block above it are empty.
        if (!level.m_46859_(base) || !level.m_46859_(base.m_7494_())) return;
        level.m_7731_(base, Blocks.f_49999_.m_49966_(), 3);
        level.m_7731_(base.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        level.m_7731_(base.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
    }

    private void spawnPlatform(Level level, Player player) {
        if (level.m_5776_()) return;
        // The 3 by 3 square is centred three blocks ahead and one below the player's block. Only
        // empty positions are filled, so existing blocks are never replaced.
        BlockPos base = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, -1, player.m_6350_().m_122431_() * 3);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                BlockPos pos = base.m_7918_(dx, 0, dz);
                if (level.m_46859_(pos)) {
                    level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
                }
            }
        }
    }

    private void setWeather(Level level, boolean rain, int duration) {
        if (level.m_5776_()) return;
        if (level instanceof ServerLevel serverLevel) {
            // The arguments are clear time, weather time, raining and thundering. With rain, both
            // times are duration and rain starts; without rain, clear time is duration and weather
            // time is 0. Thunder is always off.
            serverLevel.m_8606_(duration, rain ? duration : 0, rain, false);
        }
    }

    private void teleportForward(Level level, Player player, double distance) {
        if (level.m_5776_()) return;
        // Only the x and z parts of the scaled look vector move the player, so looking straight
        // down gives almost no sideways shift.
        Vec3 look = player.m_20154_().m_82541_().m_82490_(distance);
        double x = player.m_20185_() + look.f_82479_;
        double z = player.m_20189_() + look.f_82481_;
        double y = player.m_20186_() + 1.0;
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        // 向下最多找 20 格落脚点
        for (int i = 0; i < 20 && (level.m_46859_(pos) || level.m_46859_(pos.m_7494_())); i++) {
            pos = pos.m_7495_();
        }
        // Height is the found block's y plus one, while x and z keep their unrounded values.
        player.m_6021_(x, pos.m_123342_() + 1.0, z);
    }

    /**
     * It draws through the server level and spawns nothing when level is not a ServerLevel.
     */
    private void spawnCastParticle(Level level, Player player, int color) {
        if (!(level instanceof ServerLevel sl)) return;
        DustParticleOptions ringDust = new DustParticleOptions(ParticleUtil.colorVec(color), 1.2F);
        DustParticleOptions goldDust = new DustParticleOptions(new Vector3f(1.0F, 0.8431F, 0.0F), 0.9F);
        DustParticleOptions whiteDust = new DustParticleOptions(new Vector3f(1.0F, 1.0F, 1.0F), 0.6F);
        double y = player.m_20186_() + 1.0D;
        // 24 points 15 degrees apart form a ring of radius 1.2 one block above the feet. With
        // count 0, the three offsets act as a direction scaled by speed 1.0, so each particle
        // drifts straight up at 0.05.
        for (int i = 0; i < 24; i++) {
            double angle = (i / 24.0D) * Math.PI * 2.0D;
            double r = 1.2D;
            sl.m_8767_(ringDust, player.m_20185_() + Math.cos(angle) * r, y, player.m_20189_() + Math.sin(angle) * r, 0, 0.0D, 0.05D, 0.0D, 1.0);
        }
        // The centre puffs rise faster, gold at 0.1 and white at 0.15, with the white one starting
        // 0.3 higher.
        sl.m_8767_(goldDust, player.m_20185_(), y, player.m_20189_(), 0, 0.0D, 0.1D, 0.0D, 1.0);
        sl.m_8767_(whiteDust, player.m_20185_(), y + 0.3D, player.m_20189_(), 0, 0.0D, 0.15D, 0.0D, 1.0);
    }
}
