/*
 * Turns a use of the item into a self-buff. TalismanItem.m_7203_ calls applyEffect, which calls
 * m_5634_ with 10, adds two timed effects and then draws a particle burst around the player. Each
 * private helper returns early when m_5776_ is true, or, for spawnCastParticle, when the level is
 * not a ServerLevel. That is the same side on which m_7203_ runs applyEffect.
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
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.joml.Vector3f;

public class TaiyiXumingFuTalismanItem extends TalismanItem {

    public TaiyiXumingFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // This runs only when m_5776_ is false, because TalismanItem.m_7203_ gates the call; one
        // item is removed from the stack after it returns.
        player.m_5634_(10.0F);
        // Durations are in ticks at 20 per second, so 96 * 20 = 1920 ticks, or 96 seconds; the
        // third argument is the amplifier, 3 here and 5 on the next line.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 96 * 20, 3));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 96 * 20, 5));
        spawnCastParticle(level, player, 0xFF98FB98);
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.taiyi_xuming_fu.effect";
    }

    /**
     * Every Player, and every TamableAnimal whose m_21824_ is true, found in the player's box
     * grown by radius gets its own copy of eff. Copying the three values means no two entities
     * share one MobEffectInstance.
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
     * Uses the same box and the same filter as applyAuraEffect, so the caster is included whenever
     * the query returns it.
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
     * Every CropBlock in a square of side 2r+1 around the player, from one layer below to one
     * above, is raised to age 7. The cast truncates, so radius 4.9 gives r = 4, a 9 by 9 square
     * and 243 positions checked.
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
                        // Crops already at 7 are skipped, so repeated calls write nothing new.
                        if (age < 7) level.m_7731_(p, st.m_61124_(BlockStateProperties.f_61409_, 7), 3);
                    }
                }
    }

    private void spawnTree(Level level, Player player) {
        if (level.m_5776_()) return;
        // three blocks ahead in the player's facing direction
        var pos = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, 1, player.m_6350_().m_122431_() * 3);
        // One f_49999_ block goes at the target and two f_50050_ blocks are stacked above it, but
        // only when both the target and the block above it pass m_46859_.
        if (level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
            level.m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        }
    }

    private void spawnPlatform(Level level, Player player) {
        if (level.m_5776_()) return;
        // The 3 by 3 square is centred three blocks ahead in the m_6350_ direction, one below the
        // player's block. Each of its 9 positions gets f_50069_ only where m_46859_ holds, so
        // existing blocks stay.
        var base = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, -1, player.m_6350_().m_122431_() * 3);
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++) {
                var p = base.m_7918_(dx, 0, dz);
                if (level.m_46859_(p)) level.m_7731_(p, Blocks.f_50069_.m_49966_(), 3);
            }
    }

    private void setWeather(Level level, boolean rain, int ticks) {
        if (level.m_5776_()) return;
        if (level instanceof ServerLevel sl) {
            // The rain duration equals ticks when rain is set and 0 otherwise; the fourth argument
            // is always false.
            sl.m_8606_(ticks, rain ? ticks : 0, rain, false);
        }
    }

    /**
     * Only the x and z parts of the scaled look vector are used, so looking steeply up or down
     * shortens the horizontal move.
     */
    private void teleportForward(Level level, Player player, double dist) {
        if (level.m_5776_()) return;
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
        // The player lands one above p. If the 20-step cap is hit with p starting at y 64, p ends
        // at y 44 and the player at y 45.
        player.m_6021_(nx, p.m_123342_() + 1, nz);
    }

    /**
     * Draws a ring of 24 particles in the given ARGB colour at radius 1.2, one block above the
     * feet, then one fixed-colour particle and one white particle at the ring's centre.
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
            // Each step adds 15 degrees; i = 6 gives a = π/2, which puts that particle at x, z +
            // 1.2.
            double a = (i / 24.0) * Math.PI * 2;
            sl.m_8767_(c, player.m_20185_() + Math.cos(a) * 1.2, y, player.m_20189_() + Math.sin(a) * 1.2, 0, 0, 0.05, 0, 1.0);
        }
        sl.m_8767_(g, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.1, 0, 1.0);
        sl.m_8767_(w, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
