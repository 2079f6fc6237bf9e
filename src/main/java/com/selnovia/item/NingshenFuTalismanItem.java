/*
 * Talisman whose overridden TalismanItem hook applyEffect gives the player two timed effects and
 * then draws a ring of dust particles around them; descriptionKey names its tooltip text. The
 * private helpers beside it work on the world near the player: players and tamed animals in a box,
 * crop ages, blocks placed three steps ahead, tick values handed to a ServerLevel, and a forward
 * move of the player. Each helper that changes the world returns first under level.f_46443_, and
 * the particle helper runs only on a ServerLevel.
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
 * 宁神福符 —— 为使用者施加持续 160 秒的增益，并释放施法粒子。
 */
public class NingshenFuTalismanItem extends TalismanItem {
    /**
     * 3200 ticks at the standard 20 ticks per second gives the 160 seconds named in the class
     * comment, and both effects share it.
     */
    private static final int DURATION = 3200;

    public NingshenFuTalismanItem(Item.Properties props) { super(props); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // Amplifiers count from zero, so 3 and 2 give levels IV and III of the two effects.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, DURATION, 3));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, DURATION, 2));
        // Only the ring's core colour comes from this packed int through ParticleUtil.colorVec;
        // the gold and white colours are fixed inside spawnCastParticle.
        spawnCastParticle(level, player, 0xFFB0E0E6);
    }

    @Override protected String descriptionKey() { return "tooltip.selnovia.ningshen_fu.effect"; }

    // 仅作用于玩家与已驯服的动物
    private void applyAuraEffect(Level level, Player player, double radius, MobEffectInstance eff) {
        if (level.f_46443_) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (!(e instanceof Player) && !(e instanceof TamableAnimal ta && ta.m_21824_())) {
                continue;
            }
            // A new MobEffectInstance is built for each target from eff's three values instead of
            // passing eff itself, so no single instance object is shared by several entities.
            e.m_7292_(new MobEffectInstance(eff.m_19544_(), eff.m_19557_(), eff.m_19564_()));
        }
    }

    /**
     * Uses the same Player-or-tamed-TamableAnimal test as applyAuraEffect, written as a positive
     * condition, and passes amount once to each matching entity.
     */
    private void healAura(Level level, Player player, double radius, float amount) {
        if (level.f_46443_) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                e.m_5634_(amount);
            }
        }
    }

    private void growCropsAround(Level level, Player player, double radius) {
        if (level.f_46443_) return;
        BlockPos pos = player.m_20183_();
        // The cast truncates toward zero, so radius 2.9 gives r = 2: a 5 by 5 area across three
        // layers, from one below to one above the player's position, which is 75 block checks.
        int r = (int) radius;
        for (int dx = -r; dx <= r; dx++)
            for (int dz = -r; dz <= r; dz++)
                for (int dy = -1; dy <= 1; dy++) {
                    BlockPos p = pos.m_7918_(dx, dy, dz);
                    BlockState state = level.m_8055_(p);
                    if (state.m_60734_() instanceof CropBlock crop) {
                        // Any age below 7 is raised straight to 7 with flag 3; crops already at 7
                        // are not written again.
                        int age = state.m_61143_(BlockStateProperties.f_61409_);
                        if (age < 7) level.m_7731_(p, state.m_61124_(BlockStateProperties.f_61409_, 7), 3);
                    }
                }
    }

    private void spawnTree(Level level, Player player) {
        if (level.f_46443_) return;
        // Offsets three times the step values of player.m_6350_() and one up; for steps (1, 0) the
        // target is (+3, +1, +0) from the player's block position.
        BlockPos pos = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, 1,
                player.m_6350_().m_122431_() * 3);
        // Both the target and the block above it must pass level.m_46859_ before anything is
        // placed, and then three blocks are stacked from the target upward.
        if (level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
            level.m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);           // 原木
            level.m_7731_(pos.m_7494_(), Blocks.f_50050_.m_49966_(), 3); // 树叶
            level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        }
    }

    private void spawnPlatform(Level level, Player player) {
        if (level.f_46443_) return;
        // Same three-step offset as spawnTree but one block down, so the 3 by 3 grid is centred
        // under the spot ahead of the player.
        BlockPos base = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, -1,
                player.m_6350_().m_122431_() * 3);
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) {
            BlockPos p = base.m_7918_(dx, 0, dz);
            // Each of the nine cells is tested on its own, so cells that fail m_46859_ are left as
            // they are and the rest are still filled.
            if (level.m_46859_(p)) level.m_7731_(p, Blocks.f_50069_.m_49966_(), 3);
        }
    }

    private void setWeather(Level level, boolean rain, int ticks) {
        if (level.f_46443_) return;
        // The second argument is ticks only when rain is true and 0 otherwise; levels that are not
        // a ServerLevel get no call.
        if (level instanceof ServerLevel serverLevel) serverLevel.m_8606_(ticks, rain ? ticks : 0, rain, false);
    }

    private void teleportForward(Level level, Player player, double dist) {
        if (level.f_46443_) return;
        // Only the x and z parts of look are used; the starting height is one block above the
        // player's y.
        Vec3 look = player.m_20154_().m_82541_().m_82490_(dist);
        double nx = player.m_20185_() + look.f_82479_;
        double nz = player.m_20189_() + look.f_82481_;
        double ny = player.m_20186_() + 1.0;
        BlockPos p = BlockPos.m_274561_(nx, ny, nz);
        int i = 0;
        // p steps while the test on p or p.m_7494_() holds, at most 20 times, so the loop ends
        // even if the test never fails; the player's final y is p's y plus 1.
        while (i < 20 && (level.m_46859_(p) || level.m_46859_(p.m_7494_()))) { p = p.m_7495_(); i++; }
        player.m_6021_(nx, p.m_123342_() + 1.0, nz);
    }

    private void spawnCastParticle(Level level, Player player, int color) {
        // A level that is not a ServerLevel draws nothing here.
        if (!(level instanceof ServerLevel sl)) return;
        DustParticleOptions core = new DustParticleOptions(ParticleUtil.colorVec(color), 1.2f);
        DustParticleOptions gold = new DustParticleOptions(new Vector3f(1.0f, 0.8431f, 0.0f), 0.9f);
        DustParticleOptions white = new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 0.6f);
        double y = player.m_20186_() + 1.0;
        for (int i = 0; i < 24; i++) {
            // 24 angles spaced 15 degrees apart put the core particles on a circle of radius 1.2,
            // one block above the player's y; i = 6 gives π/2, so that particle sits at z + 1.2.
            double angle = (i / 24.0) * Math.PI * 2;
            sl.m_8767_(core, player.m_20185_() + Math.cos(angle) * 1.2, y,
                    player.m_20189_() + Math.sin(angle) * 1.2, 0, 0, 0.05, 0, 1.0);
        }
        // The gold and white particles mark the centre, with the white one 0.3 higher; sizes fall
        // from 1.2 on the ring to 0.9 and then 0.6.
        sl.m_8767_(gold, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.1, 0, 1.0);
        sl.m_8767_(white, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
