/*
 * Casting gives the caster two effects, MobEffects.f_19611_ and f_19621_, each for 4800 ticks,
 * four minutes at 20 ticks per second, at amplifier 2, then sends a dust ring around the caster.
 * The effects are added with no level check, while the particle method sends only on a
 * ServerLevel. The private helpers below, for auras, healing, crop ageing, block placement,
 * weather and a forward move, each return at once when level.m_5776_() is true.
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

public class RuimuFuTalismanItem extends TalismanItem {
    public RuimuFuTalismanItem(Item.Properties properties) { super(properties); }
    @Override protected void applyEffect(Level level, Player player, InteractionHand hand) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 4800, 2));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 4800, 2));
        // Only the 24-particle ring takes this colour; the centre and upper puffs use fixed colour
        // vectors.
        spawnCastParticle(level, player, 0xFFFFE4B5);
    }
    @Override protected String descriptionKey() { return "tooltip.selnovia.ruimu_fu.effect"; }
    private void applyAuraEffect(Level level, Player player, double radius, MobEffectInstance eff) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (!(e instanceof Player) && !(e instanceof TamableAnimal ta && ta.m_21824_())) continue;
            // A new instance per target copies eff's m_19544_, m_19557_ and m_19564_ values, so
            // the passed instance is never itself applied.
            e.m_7292_(new MobEffectInstance(eff.m_19544_(), eff.m_19557_(), eff.m_19564_()));
        }
    }
    private void healAura(Level level, Player player, double radius, float amount) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (!(e instanceof Player) && !(e instanceof TamableAnimal ta && ta.m_21824_())) continue;
            e.m_5634_(amount);
        }
    }
    private void growCropsAround(Level level, Player player, double radius) {
        if (level.m_5776_()) return;
        BlockPos pos = player.m_20183_(); int r = (int) radius;
        for (int dx = -r; dx <= r; dx++) { for (int dz = -r; dz <= r; dz++) { for (int dy = -1; dy <= 1; dy++) {
            BlockPos p = pos.m_7918_(dx, dy, dz); BlockState st = level.m_8055_(p);
            if (st.m_60734_() instanceof CropBlock crop) {
                int age = st.m_61143_(BlockStateProperties.f_61409_);
                // States already at 7 are left alone; the new state is built from st, so its other
                // properties carry over.
                if (age < 7) level.m_7731_(p, st.m_61124_(BlockStateProperties.f_61409_, 7), 3);
            }
        } } }
    }
    private void spawnTree(Level level, Player player) {
        if (level.m_5776_()) return;
        BlockPos pos = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, 1, player.m_6350_().m_122431_() * 3);
        if (level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
            level.m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        }
    }
    private void spawnPlatform(Level level, Player player) {
        if (level.m_5776_()) return;
        // Uses the same three-ahead offset as spawnTree, one block lower, and fills a 3 x 3 square
        // around it; each of the 9 cells is set only if it passes m_46859_.
        BlockPos base = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, -1, player.m_6350_().m_122431_() * 3);
        for (int dx = -1; dx <= 1; dx++) { for (int dz = -1; dz <= 1; dz++) {
            BlockPos p = base.m_7918_(dx, 0, dz);
            if (level.m_46859_(p)) level.m_7731_(p, Blocks.f_50069_.m_49966_(), 3);
        } }
    }
    private void setWeather(Level level, boolean rain, int ticks) {
        if (level.m_5776_()) return;
        // Runs only for a ServerLevel; with rain true, ticks goes in the first two slots, and with
        // rain false the second becomes 0.
        if (level instanceof ServerLevel sl) sl.m_8606_(ticks, rain ? ticks : 0, rain, false);
    }
    private void teleportForward(Level level, Player player, double dist) {
        if (level.m_5776_()) return;
        // The vector from m_20154_() is normalised then scaled, so a level gaze with dist 5 gives
        // a 5-block move; a steep gaze shrinks the x and z parts, and only those are used.
        Vec3 look = player.m_20154_().m_82541_().m_82490_(dist);
        double nx = player.m_20185_() + look.f_82479_, nz = player.m_20189_() + look.f_82481_; double ny = player.m_20186_() + 1.0;
        BlockPos p = BlockPos.m_274561_(nx, ny, nz); int i = 0; while (i < 20 && (level.m_46859_(p) || level.m_46859_(p.m_7494_()))) { p = p.m_7495_(); i++; }
        player.m_6021_(nx, p.m_123342_() + 1.0, nz);
    }

    // === 特效 ===
    private void spawnCastParticle(Level level, Player player, int color) {
        if (!(level instanceof ServerLevel sl)) return;
        DustParticleOptions c = new DustParticleOptions(ParticleUtil.colorVec(color), 1.2f);
        DustParticleOptions g = new DustParticleOptions(new Vector3f(1f,0.8431f,0f), 0.9f);
        DustParticleOptions w = new DustParticleOptions(new Vector3f(1f,1f,1f), 0.6f);
        double y = player.m_20186_() + 1.0;
        for (int i = 0; i < 24; i++) { double a = (i / 24.0) * Math.PI * 2; sl.m_8767_(c, player.m_20185_() + Math.cos(a) * 1.2, y, player.m_20189_() + Math.sin(a) * 1.2, 0, 0, 0.05, 0, 1.0); }
        sl.m_8767_(g, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.10, 0, 1.0);
        // This last puff sits 0.3 higher; the third value after the position rises from 0.05 on
        // the ring to 0.10 and 0.15 on the two puffs.
        sl.m_8767_(w, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
