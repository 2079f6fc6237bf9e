/*
 * Clears the weather: applyEffect sets clear skies for 6000 ticks on the server level and draws a
 * dust ring around the caster. The other private helpers cover area buffs and heals for players
 * and tamed animals, crop ripening, block placement ahead of the player and a forward teleport.
 * Each of them returns at once when the level is client-side.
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

public class ZhiyuFuTalismanItem extends TalismanItem {
    public ZhiyuFuTalismanItem(Item.Properties properties) { super(properties); }

    @Override protected void applyEffect(Level level, Player player, InteractionHand hand) {
        setWeather(level, false, 20 * 300);              // 5 分钟晴天
        spawnCastParticle(level, player, 0xFFF0FFFF);    // 晴空蓝
    }

    @Override protected String descriptionKey() { return "tooltip.selnovia.zhiyu_fu.effect"; }

    /**
     * Copies eff's effect, duration and amplifier into a fresh instance for each player or tamed
     * animal inside the owner's box widened by range.
     */
    private void applyAuraEffect(Level level, Player owner, double range, MobEffectInstance eff) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, owner.m_20191_().m_82400_(range))) {
            if (e instanceof Player || (e instanceof TamableAnimal t && t.m_21824_()))
                e.m_7292_(new MobEffectInstance(eff.m_19544_(), eff.m_19557_(), eff.m_19564_()));
        }
    }

    /**
     * Heals each match by amount, using the same box and filter.
     */
    private void healAura(Level level, Player owner, double range, float amount) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, owner.m_20191_().m_82400_(range))) {
            if (e instanceof Player || (e instanceof TamableAnimal t && t.m_21824_()))
                e.m_5634_(amount);
        }
    }

    /**
     * Radius is cut to an int, so 1.5 gives r = 1, a 3 by 3 area over three layers, 27 cells. Any
     * crop younger than 7 jumps to 7 in one m_7731_ call.
     */
    private void growCropsAround(Level level, Player player, double radius) {
        if (level.m_5776_()) return;
        BlockPos c = player.m_20183_();
        int r = (int)radius;
        for (int dx=-r; dx<=r; dx++) for (int dz=-r; dz<=r; dz++) for (int dy=-1; dy<=1; dy++) {
            BlockPos p = c.m_7918_(dx, dy, dz);
            BlockState st = level.m_8055_(p);
            if (st.m_60734_() instanceof CropBlock crop) {
                int age = st.m_61143_(BlockStateProperties.f_61409_);
                if (age < 7) level.m_7731_(p, st.m_61124_(BlockStateProperties.f_61409_, 7), 3);
            }
        }
    }

    private void spawnTree(Level level, Player player) {
        if (level.m_5776_()) return;
        // Placement needs base and the cell above it to be empty. Base then gets one block type,
        // and the two cells above it get another.
        BlockPos base = player.m_20183_().m_7918_(player.m_6350_().m_122429_()*3, 1, player.m_6350_().m_122431_()*3);
        if (level.m_46859_(base) && level.m_46859_(base.m_7494_())) {
            level.m_7731_(base, Blocks.f_49999_.m_49966_(), 3);
            level.m_7731_(base.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
            level.m_7731_(base.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        }
    }

    private void spawnPlatform(Level level, Player player) {
        if (level.m_5776_()) return;
        // The centre is three blocks ahead and one below; of the nine cells, only empty ones are
        // filled.
        BlockPos base = player.m_20183_().m_7918_(player.m_6350_().m_122429_()*3, -1, player.m_6350_().m_122431_()*3);
        for (int dx=-1; dx<=1; dx++) for (int dz=-1; dz<=1; dz++) {
            BlockPos p = base.m_7918_(dx, 0, dz);
            if (level.m_46859_(p)) level.m_7731_(p, Blocks.f_50069_.m_49966_(), 3);
        }
    }

    private void setWeather(Level level, boolean rain, int durationTicks) {
        if (level.m_5776_()) return;
        // For the clear call in applyEffect, this passes 6000 as the first argument and 0 as the
        // second, with both flags false.
        if (level instanceof ServerLevel sl) sl.m_8606_(durationTicks, rain ? durationTicks : 0, rain, false);
    }

    private void teleportForward(Level level, Player player, double distance) {
        if (level.m_5776_()) return;
        // Horizontal travel comes only from the look vector's x and z after scaling, so looking
        // straight down moves the player almost nowhere.
        Vec3 dir = player.m_20154_().m_82541_().m_82490_(distance);
        double nx = player.m_20185_() + dir.f_82479_, nz = player.m_20189_() + dir.f_82481_, ny = player.m_20186_() + 1.0;
        BlockPos t = BlockPos.m_274561_(nx, ny, nz);
        // 向下寻找，直到该格与上方一格都不是空气
        for (int i=0; i<20; i++) {
            // The search stops at the first cell whose own block and upper block are both non-air,
            // or after 20 steps down. The player is then placed at that cell's y plus one.
            if (!level.m_46859_(t) && !level.m_46859_(t.m_7494_())) break;
            t = t.m_7495_();
        }
        player.m_6021_(nx, t.m_123342_()+1.0, nz);
    }

    /**
     * Draws a ring of 24 dust particles in the given color at radius 1.2, one block above the
     * player's feet, through the server level. Nothing is drawn unless level is a ServerLevel.
     */
    private void spawnCastParticle(Level level, Player player, int color) {
        if (!(level instanceof ServerLevel sl)) return;
        var dc = new DustParticleOptions(ParticleUtil.colorVec(color), 1.2f);
        var dg = new DustParticleOptions(new Vector3f(1f, 0.8431f, 0f), 0.9f);
        var dw = new DustParticleOptions(new Vector3f(1f, 1f, 1f), 0.6f);
        double y = player.m_20186_() + 1.0;
        for (int i=0; i<24; i++) {
            // i / 24.0 is floating-point division; integer i / 24 would give 0 for every i and
            // stack the whole ring at one point.
            double a = (Math.PI*2.0)*(i/24.0);
            sl.m_8767_(dc, player.m_20185_()+Math.cos(a)*1.2, y, player.m_20189_()+Math.sin(a)*1.2, 0,0,0.05,0,1.0);
        }
        // Besides the ring, two centre puffs are drawn: one of scale 0.9 at ring height rising at
        // 0.1, and one of scale 0.6 placed 0.3 higher rising at 0.15.
        sl.m_8767_(dg, player.m_20185_(), y, player.m_20189_(), 0,0,0.1,0,1.0);
        sl.m_8767_(dw, player.m_20185_(), y+0.3, player.m_20189_(), 0,0,0.15,0,1.0);
    }
}
