/*
 * Talisman whose applyEffect passes the player a MobEffects.f_19600_ instance and then draws a
 * dust-particle ring when the level is a ServerLevel. Every other private helper returns first
 * when m_5776_ is true and then works around the player. Two of them act on Player and tamed
 * TamableAnimal matches that m_45976_ finds near m_20191_. Others change blocks in a cube or three
 * steps along m_6350_, set the weather through a ServerLevel, or move the player forward onto the
 * first spot where a block pair fails m_46859_.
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class JulingZenggongFuTalismanItem extends TalismanItem {

    private static final int COLOR = 0xFFFF6347;

    public JulingZenggongFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 3200 ticks is 160 seconds at 20 ticks per second, and amplifier 3 is level IV because
        // amplifier 0 is level I.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 3200, 3));
        spawnCastParticle(level, player, COLOR);
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.juling_zenggong_fu.effect";
    }

    /**
     * Each match gets a new MobEffectInstance copied from the m_19544_, m_19557_ and m_19564_
     * values of the given effect, so no instance is shared between entities.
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
     * Passes the same amount to m_5634_ on every Player, and on every TamableAnimal whose m_21824_
     * is true, in the searched box.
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
        // The cast truncates, so a radius of 3.9 scans offsets -3 to 3, which with dy from -1 to 1
        // makes a 7 × 3 × 7 cube of positions.
        int r = (int) radius;
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                for (int dy = -1; dy <= 1; dy++) {
                    BlockPos pos = center.m_7918_(dx, dy, dz);
                    BlockState state = level.m_8055_(pos);
                    Block block = state.m_60734_();
                    // Only crops with the 0-7 age are grown; beetroots (0-3) have none.
                    if (block instanceof CropBlock crop && state.m_61138_(BlockStateProperties.f_61409_)) {
                        int age = state.m_61143_(BlockStateProperties.f_61409_);
                        // Crops already at 7 are not written again. Any younger crop goes straight
                        // to 7, so an age of 2 becomes 7 in a single use.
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
        // The m_122429_ and m_122431_ values of m_6350_, each multiplied by 3, become the first
        // and third offsets, with 1 between them; values (0, -1) give the offset (0, 1, -3).
        BlockPos pos = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, 1, player.m_6350_().m_122431_() * 3);
        // Both the spot and the block above it must pass m_46859_ before anything is written.
        // After that, one Blocks.f_49999_ state and two Blocks.f_50050_ states are stacked upward.
        if (level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
            level.m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        }
    }

    private void spawnPlatform(Level level, Player player) {
        if (level.m_5776_()) return;
        // The centre is three steps along m_6350_ at vertical offset -1. Within the 3 × 3 square
        // around it, only positions that pass m_46859_ are filled with Blocks.f_50069_, and the
        // rest are left as they are.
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

    /**
     * Changes nothing when m_5776_ is true or when the level is not a ServerLevel.
     */
    private void setWeather(Level level, boolean rain, int durationTicks) {
        if (level.m_5776_()) return;
        if (level instanceof ServerLevel server) {
            // The duration goes to the rain time when raining, else to the clear time; a clear
            // time above 0 would hold the rain off.
            server.m_8606_(rain ? 0 : durationTicks, rain ? durationTicks : 0, rain, false);
        }
    }

    private void teleportForward(Level level, Player player, double distance) {
        if (level.m_5776_()) return;
        // Only the x and z parts of look are used. The starting height is one block above
        // m_20186_, whatever the pitch.
        Vec3 look = player.m_20154_().m_82541_().m_82490_(distance);
        double targetX = player.m_20185_() + look.f_82479_;
        double targetZ = player.m_20189_() + look.f_82481_;
        double targetY = player.m_20186_() + 1.0;
        BlockPos dest = BlockPos.m_274561_(targetX, targetY, targetZ);
        // simple ground snap
        int scan = 0;
        // Moves dest down one block at a time while dest or the block above it passes m_46859_. It
        // stops at the first position where both fail, or after 20 steps.
        while (scan < 20 && (level.m_46859_(dest) || level.m_46859_(dest.m_7494_())) ) {
            dest = dest.m_7495_();
            scan++;
        }
        // The x and z values are the unsnapped targets. If all 20 steps run without stopping, the
        // player lands 19 blocks below the starting block height, because 1.0 is added back.
        player.m_6021_(targetX, dest.m_123342_() + 1.0, targetZ);
    }

    /**
     * Sends nothing unless the level is a ServerLevel. Otherwise it sends a ring of 24 coloured
     * particles at radius 1.2, in 15-degree steps one block above m_20186_, plus a gold particle
     * at the centre and a white one 0.3 higher.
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
