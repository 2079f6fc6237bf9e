/*
 * Casting moves the player 24 blocks along the horizontal part of where they are looking, sets
 * them on top of the highest non-air block in that column, and then draws a ring of dust around
 * them. applyEffect overrides a TalismanItem hook. It runs teleportForward first, so
 * spawnCastParticle reads the player's position after the move. Both steps skip the client.
 * descriptionKey supplies the translation key for the effect line of the tooltip.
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

public class SuodiFuTalismanItem extends TalismanItem {
    public SuodiFuTalismanItem(Item.Properties props) { super(props); }

    /**
     * The order matters here: the particle ring is drawn from the player's coordinates after
     * teleportForward has changed them.
     */
    @Override protected void applyEffect(Level level, Player player, InteractionHand hand){ teleportForward(level,player,24.0); spawnCastParticle(level, player, 0xFF9932CC); }
    @Override protected String descriptionKey(){ return "tooltip.selnovia.suodi_fu.effect"; }

    private void applyAuraEffect(Level level, Player player, double r, MobEffectInstance eff){
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(r))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                e.m_7292_(new MobEffectInstance(eff.m_19544_(), eff.m_19557_(), eff.m_19564_()));
            }
        }
    }
    private void healAura(Level level, Player player, double r, float amt){
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(r))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) e.m_5634_(amt);
        }
    }
    private void growCropsAround(Level level, Player player, double r){
        if (level.m_5776_()) return;
        BlockPos p = player.m_20183_();
        int ir = (int) r;
        for (int dx=-ir; dx<=ir; dx++) for (int dz=-ir; dz<=ir; dz++) for (int dy=-1; dy<=1; dy++) {
            BlockPos q = p.m_7918_(dx,dy,dz);
            BlockState s = level.m_8055_(q);
            if (s.m_60734_() instanceof CropBlock) {
                int age = s.m_61143_(BlockStateProperties.f_61409_);
                if (age < 7) level.m_7731_(q, s.m_61124_(BlockStateProperties.f_61409_, 7), 3);
            }
        }
    }
    private void spawnTree(Level level, Player player){
        if (level.m_5776_()) return;
        BlockPos p = player.m_20183_().m_7918_(player.m_6350_().m_122429_()*3, 1, player.m_6350_().m_122431_()*3);
        if (level.m_46859_(p) && level.m_46859_(p.m_7494_())) {
            level.m_7731_(p, Blocks.f_49999_.m_49966_(), 3);
            level.m_7731_(p.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
            level.m_7731_(p.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        }
    }
    private void spawnPlatform(Level level, Player player){
        if (level.m_5776_()) return;
        BlockPos base = player.m_20183_().m_7918_(player.m_6350_().m_122429_()*3, -1, player.m_6350_().m_122431_()*3);
        for (int dx=-1; dx<=1; dx++) for (int dz=-1; dz<=1; dz++) {
            BlockPos q = base.m_7918_(dx,0,dz);
            if (level.m_46859_(q)) level.m_7731_(q, Blocks.f_50069_.m_49966_(), 3);
        }
    }
    private void setWeather(Level level, boolean rain, int ticks){
        if (level.m_5776_()) return;
        if (level instanceof ServerLevel sl) {
            sl.m_8606_(ticks, rain?ticks:0, rain, false);
        }
    }
    /**
     * Returns without moving anyone on the client. The destination is computed and the teleport is
     * issued on the server only.
     */
    private void teleportForward(Level level, Player player, double blocks){
        if (level.m_5776_()) return;
        Vec3 look = player.m_20154_();
        double vx = look.f_82479_, vz = look.f_82481_;
        // Only the horizontal part of the look vector is kept and normalised, so pitch never
        // shortens the jump. For a look vector of (0.0, -0.6, 0.8), hlen is 0.8 and vz becomes
        // 1.0, so the jump covers the full 24 blocks instead of 19.2.
        double hlen = Math.sqrt(vx*vx + vz*vz);
        // looking straight up or down: use the yaw for the horizontal direction
        if (hlen < 1.0E-6) {
            // Yaw 0 gives (vx, vz) = (0, 1), which is +z. Yaw 90 gives sin(-90°) = -1, which is
            // -x.
            double rad = Math.toRadians(-player.m_146908_());
            vx = Math.sin(rad); vz = Math.cos(rad); hlen = 1.0;
        }
        vx /= hlen; vz /= hlen;
        double tx = player.m_20185_() + vx * blocks;
        double tz = player.m_20189_() + vz * blocks;
        int maxY = level.m_151558_();
        int minY = level.m_141937_();
        // Math.floor picks the right block column for negative coordinates. For tx = -0.5 it gives
        // -1, whereas an int cast would give 0.
        int ix = (int) Math.floor(tx), iz = (int) Math.floor(tz);
        // minY - 1 is a sentinel meaning the column held no non-air block at any height in the
        // level's range.
        int hitSolid = minY - 1;
        // Scanning from the top down means the first non-air block found is the highest one,
        // whether it is ground, a tree or a roof.
        for (int y = maxY; y >= minY; y--) {
            BlockPos p = new BlockPos(ix, y, iz);
            if (!level.m_46859_(p)) { hitSolid = y; break; }
        }
        double ty;
        if (hitSolid >= minY) {
            int y = hitSolid + 1;
            // Climbs from just above that block until both the feet and head cells are air, giving
            // the player two blocks of room. If the top block is at y=63, feet 64 and head 65 are
            // normally air already, so ty becomes 64. The climb stops at maxY.
            while (true) {
                BlockPos feet = new BlockPos(ix, y, iz);
                BlockPos head = new BlockPos(ix, y + 1, iz);
                if (level.m_46859_(feet) && level.m_46859_(head)) break;
                y++;
                if (y > maxY) { y = maxY; break; }
            }
            ty = y;
        } else {
            // An all-air column has no surface to land on, so the player keeps their own height
            // plus one block.
            ty = player.m_20186_() + 1.0;
        }
        if (ty < minY) ty = minY;
        // x and z keep their fractional values, while ty is a whole block height, so the player's
        // feet rest on the top face of the block below.
        player.m_6021_(tx, ty, tz);
    }
    /**
     * Returns unless the level is a ServerLevel, so nothing is drawn when this runs on the client.
     * The server sends the particles to clients.
     */
    private void spawnCastParticle(Level level, Player player, int argb) {
        if (!(level instanceof ServerLevel sl)) return;
        DustParticleOptions dust = new DustParticleOptions(ParticleUtil.colorVec(argb), 1.2f);
        DustParticleOptions gold = new DustParticleOptions(new Vector3f(1.0f, 0.8431f, 0.0f), 0.9f);
        DustParticleOptions white = new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 0.6f);

        double r = 1.2;
        double y = player.m_20186_() + 1.0;
        // Places 24 points at 15° steps on a circle of radius 1.2 at one block above the feet. For
        // example, i=6 gives a = π/2, which puts a point 1.2 blocks along +z from the player.
        for (int i = 0; i < 24; i++) {
            double a = i / 24.0 * Math.PI * 2.0;
            double px = player.m_20185_() + Math.cos(a) * r;
            double pz = player.m_20189_() + Math.sin(a) * r;
            // With a count of 0, the three delta arguments act as a direction scaled by the final
            // speed of 1.0. Each dust point therefore drifts straight up at 0.05 instead of being
            // scattered.
            sl.m_8767_(dust, px, y, pz, 0, 0.0, 0.05, 0.0, 1.0);
        }
        // The gold and white particles sit at the centre and rise faster, at 0.10 and 0.15, with
        // the white one starting 0.3 higher, so they stack above the ring.
        sl.m_8767_(gold,  player.m_20185_(), y,     player.m_20189_(), 0, 0.0, 0.10, 0.0, 1.0);
        sl.m_8767_(white, player.m_20185_(), y+0.3, player.m_20189_(), 0, 0.0, 0.15, 0.0, 1.0);
    }
}
