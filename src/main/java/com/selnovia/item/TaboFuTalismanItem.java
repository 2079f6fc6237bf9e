/*
 * Casting gives the caster two status effects, each lasting 4800 ticks at amplifier 2, then draws
 * a ring of dust in the item's colour around them. applyEffect overrides a TalismanItem hook, and
 * descriptionKey returns the key of the tooltip's effect line. The effects are added on whichever
 * side calls applyEffect, while the particles appear only when spawnCastParticle runs with a
 * ServerLevel.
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

public class TaboFuTalismanItem extends TalismanItem {
    public TaboFuTalismanItem(Item.Properties props){ super(props); }

    @Override protected void applyEffect(Level level, Player player, InteractionHand hand){
        // 4800 ticks is 4 minutes at 20 ticks per second. Amplifier 2 is displayed as level III.
        // Both effects use the same duration and level.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 4800, 2));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 4800, 2));
        spawnCastParticle(level, player, 0xFF00CED1);
    }
    @Override protected String descriptionKey(){ return "tooltip.selnovia.tabo_fu.effect"; }

    private void applyAuraEffect(Level level, Player player, double r, MobEffectInstance eff){ if (level.m_5776_()) return; for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(r))) { if (e instanceof Player || e instanceof TamableAnimal ta && ta.m_21824_()) { e.m_7292_(new MobEffectInstance(eff.m_19544_(), eff.m_19557_(), eff.m_19564_())); } } }
    private void healAura(Level level, Player player, double r, float amt){ if (level.m_5776_()) return; for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(r))) { if (e instanceof Player || e instanceof TamableAnimal ta && ta.m_21824_()) e.m_5634_(amt); } }
    private void growCropsAround(Level level, Player player, double r){ if (level.m_5776_()) return; BlockPos p = player.m_20183_(); int ir = (int)r; for (int dx=-ir; dx<=ir; dx++) for (int dz=-ir; dz<=ir; dz++) for (int dy=-1; dy<=1; dy++) { BlockPos q = p.m_7918_(dx,dy,dz); BlockState s = level.m_8055_(q); if (s.m_60734_() instanceof CropBlock) { int age = s.m_61143_(BlockStateProperties.f_61409_); if (age < 7) level.m_7731_(q, s.m_61124_(BlockStateProperties.f_61409_, 7), 3); } } }
    private void spawnTree(Level level, Player player){ if (level.m_5776_()) return; BlockPos p = player.m_20183_().m_7918_(player.m_6350_().m_122429_()*3, 1, player.m_6350_().m_122431_()*3); if (level.m_46859_(p) && level.m_46859_(p.m_7494_())) { level.m_7731_(p, Blocks.f_49999_.m_49966_(), 3); level.m_7731_(p.m_7494_(), Blocks.f_50050_.m_49966_(), 3); level.m_7731_(p.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3); } }
    private void spawnPlatform(Level level, Player player){ if (level.m_5776_()) return; BlockPos base = player.m_20183_().m_7918_(player.m_6350_().m_122429_()*3, -1, player.m_6350_().m_122431_()*3); for (int dx=-1; dx<=1; dx++) for (int dz=-1; dz<=1; dz++) { BlockPos q = base.m_7918_(dx,0,dz); if (level.m_46859_(q)) level.m_7731_(q, Blocks.f_50069_.m_49966_(), 3); } }
    private void setWeather(Level level, boolean rain, int ticks){ if (level.m_5776_()) return; if (level instanceof ServerLevel sl) { sl.m_8606_(ticks, rain?ticks:0, rain, false); } }
    private void teleportForward(Level level, Player player, double blocks){ if (level.m_5776_()) return; Vec3 look = player.m_20154_().m_82541_().m_82490_(blocks); double nx = player.m_20185_() + look.f_82479_; double nz = player.m_20189_() + look.f_82481_; double ny = player.m_20186_() + 1.0; BlockPos p = BlockPos.m_274561_(nx, ny, nz); int i=0; while (i<20 && (level.m_46859_(p) || level.m_46859_(p.m_7494_()))) { p = p.m_7495_(); i++; } player.m_6021_(nx, p.m_123342_()+1.0, nz); }

    /**
     * Returns early unless the level is a ServerLevel, which sends the particles to the clients
     * that are watching.
     */
    private void spawnCastParticle(Level level, Player player, int argb) {
        if (!(level instanceof ServerLevel sl)) return;
        // ParticleUtil.colorVec turns the argb int passed by applyEffect into the ring's colour.
        // The gold and white options have fixed colours and smaller sizes.
        DustParticleOptions cyan = new DustParticleOptions(ParticleUtil.colorVec(argb), 1.2f);
        DustParticleOptions gold = new DustParticleOptions(new Vector3f(1.0f, 0.8431f, 0.0f), 0.9f);
        DustParticleOptions white = new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 0.6f);

        double r = 1.2;
        double y = player.m_20186_() + 1.0;
        // Places 24 particles at 15° steps on a circle of radius 1.2, one block above the player's
        // feet. For example, i=0 puts one 1.2 blocks along +x.
        for (int i = 0; i < 24; i++) {
            double a = i / 24.0 * Math.PI * 2.0;
            // With a count of 0, the 0, 0.05, 0 arguments become a velocity scaled by 1.0, so each
            // ring particle floats upward instead of scattering.
            sl.m_8767_(cyan, player.m_20185_() + Math.cos(a) * r, y, player.m_20189_() + Math.sin(a) * r, 0, 0, 0.05, 0, 1.0);
        }
        // The gold particle at ring height and the white one 0.3 above it rise at 0.10 and 0.15,
        // faster than the ring around them.
        sl.m_8767_(gold,  player.m_20185_(), y,     player.m_20189_(), 0, 0, 0.10, 0, 1.0);
        sl.m_8767_(white, player.m_20185_(), y+0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
