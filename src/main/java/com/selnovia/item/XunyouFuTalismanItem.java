/*
 * Applies one long timed effect to the player and draws a dust-particle burst, as a TalismanItem
 * subclass that supplies applyEffect and descriptionKey. applyEffect adds the effect on whichever
 * side it runs, then calls spawnCastParticle with an ARGB colour, and particles appear only on a
 * ServerLevel. The other private helpers reach into the surroundings: affecting nearby players and
 * TamableAnimal entities, ageing crops, placing blocks, changing weather and moving the player.
 * Every one of those helpers exits early when level.m_5776_() is true, and with no fields no call
 * relies on another.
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

public class XunyouFuTalismanItem extends TalismanItem {
    public XunyouFuTalismanItem(Item.Properties properties) { super(properties); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 20 * 240 = 4800 ticks, or 240 seconds at 20 ticks a second, at amplifier 2, the third
        // level as amplifiers start at 0.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 20 * 240, 2));
        // The colour given here tints only the 24-particle ring.
        spawnCastParticle(level, player, 0xFF7FFFD4);
    }

    @Override
    protected String descriptionKey() { return "tooltip.selnovia.xunyou_fu.effect"; }

    /**
     * Targets come from a search of the player's m_20191_() box widened by m_82400_(radius), which
     * includes the caster.
     */
    private void applyAuraEffect(Level level, Player player, double radius, MobEffectInstance eff) {
        if (level.m_5776_()) return;
        var list = level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius));
        for (LivingEntity e : list) {
            // Player entities always qualify; a TamableAnimal qualifies only when m_21824_() is
            // true.
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                // Each target receives its own new MobEffectInstance copied from eff's three
                // values, never eff itself.
                e.m_7292_(new MobEffectInstance(eff.m_19544_(), eff.m_19557_(), eff.m_19564_()));
            }
        }
    }

    /**
     * Uses the same search and filter as applyAuraEffect and calls m_5634_(amount) once per match.
     */
    private void healAura(Level level, Player player, double radius, float amount) {
        if (level.m_5776_()) return;
        var list = level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius));
        for (LivingEntity e : list) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                e.m_5634_(amount);
            }
        }
    }

    private void growCropsAround(Level level, Player player, double radius) {
        if (level.m_5776_()) return;
        BlockPos pos = player.m_20183_();
        // Casting radius to int drops the fraction: radius 1.9 covers dx and dz from -1 to 1, 3 x
        // 3 columns, times three heights for 27 positions.
        for (int dx = -((int) radius); dx <= (int) radius; dx++) {
            for (int dz = -((int) radius); dz <= (int) radius; dz++) {
                for (int dy = -1; dy <= 1; dy++) {
                    BlockPos p = pos.m_7918_(dx, dy, dz);
                    BlockState st = level.m_8055_(p);
                    if (st.m_60734_() instanceof CropBlock crop) {
                        int age = st.m_61143_(BlockStateProperties.f_61409_);
                        // A crop already at 7 is skipped; a lower value is overwritten with 7 in a
                        // single step.
                        if (age < 7) {
                            level.m_7731_(p, st.m_61124_(BlockStateProperties.f_61409_, 7), 3);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a three-block column: f_49999_ at the target, f_50050_ at the two blocks above it.
     */
    private void spawnTree(Level level, Player player) {
        if (level.m_5776_()) return;
        // Offset is (a * 3, 1, b * 3), where a and b are m_122429_() and m_122431_() of m_6350_();
        // a = -1, b = 0 lands three blocks back along the first axis and one up.
        BlockPos pos = player.m_20183_().m_7918_(player.m_6350_().m_122429_()*3, 1, player.m_6350_().m_122431_()*3);
        // m_46859_ is checked at pos and one above only; the topmost block is placed without a
        // check.
        if (level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
            level.m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        }
    }

    /**
     * Places up to nine f_50069_ blocks in a 3 x 3 layer one below the player's height, centred at
     * the same forward offset as spawnTree.
     */
    private void spawnPlatform(Level level, Player player) {
        if (level.m_5776_()) return;
        BlockPos base = player.m_20183_().m_7918_(player.m_6350_().m_122429_()*3, -1, player.m_6350_().m_122431_()*3);
        for (int dx=-1; dx<=1; dx++)
            for (int dz=-1; dz<=1; dz++) {
                BlockPos p = base.m_7918_(dx, 0, dz);
                // Cells where m_46859_ is false are left as they are.
                if (level.m_46859_(p)) level.m_7731_(p, Blocks.f_50069_.m_49966_(), 3);
            }
    }

    /**
     * Acts only on a ServerLevel, because m_8606_ is called on it; the second value is ticks when
     * rain is true and 0 when it is false.
     */
    private void setWeather(Level level, boolean rain, int ticks) {
        if (level.m_5776_()) return;
        if (level instanceof ServerLevel sl) {
            sl.m_8606_(ticks, rain ? ticks : 0, rain, false);
        }
    }

    /**
     * The scaled look vector supplies only the first and third offsets; the height search starts
     * one block above m_20186_().
     */
    private void teleportForward(Level level, Player player, double dist) {
        if (level.m_5776_()) return;
        Vec3 look = player.m_20154_().m_82541_().m_82490_(dist);
        double nx = player.m_20185_() + look.f_82479_;
        double ny = player.m_20186_() + 1.0;
        double nz = player.m_20189_() + look.f_82481_;
        BlockPos p = BlockPos.m_274561_(nx, ny, nz);
        // The counter is compared before it increments, so at most 20 passes run; from height 70
        // the lowest reachable p is 50.
        int safety = 0;
        // Sink the target while it is still open space, at most 20 blocks
        while (safety++ < 20 && (level.m_46859_(p) || level.m_46859_(p.m_7494_()))) {
            p = p.m_7495_();
        }
        // The final position keeps the unrounded nx and nz and uses p's m_123342_() + 1.0, e.g.
        // 51.0 for p at 50.
        player.m_6021_(nx, p.m_123342_() + 1.0, nz);
    }

    /**
     * Draws only on a ServerLevel, since m_8767_ is invoked on it; the other helpers test
     * m_5776_() instead.
     */
    private void spawnCastParticle(Level level, Player player, int color) {
        if (!(level instanceof ServerLevel sl)) return;
        // Ring particles use the caller's colour at scale 1.2; the centre pair use a fixed RGB
        // (1.0, 0.8431, 0.0) at 0.9 and white at 0.6.
        DustParticleOptions c = new DustParticleOptions(ParticleUtil.colorVec(color), 1.2F);
        DustParticleOptions g = new DustParticleOptions(new Vector3f(1.0f, 0.8431f, 0.0f), 0.9F);
        DustParticleOptions w = new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 0.6F);
        double y = player.m_20186_() + 1.0;
        for (int i=0; i<24; i++) {
            // Angle a = i * 2π / 24, 15 degrees apart; i = 12 gives π, so that particle sits 1.2
            // blocks on the negative side of m_20185_().
            double a = (i / 24.0) * Math.PI * 2.0;
            sl.m_8767_(c, player.m_20185_() + Math.cos(a)*1.2, y, player.m_20189_() + Math.sin(a)*1.2, 0, 0, 0.05, 0, 1.0);
        }
        // The centre pair stack on the player's axis, w 0.3 above g.
        sl.m_8767_(g, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.1, 0, 1.0);
        sl.m_8767_(w, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
