/*
 * Moves the player 48 blocks along the horizontal part of the view direction and then draws a cast
 * ring around the new position. teleportForward picks the target column, scans it from the top for
 * the first block that fails m_46859_, and climbs to a two-high gap. spawnCastParticle then sends
 * a 24-point ring and two centre puffs through the ServerLevel. Both steps return early when
 * m_5776_ is true or the level is not a ServerLevel, and each other private helper makes the same
 * early m_5776_ check before touching entities, blocks or weather.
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
 * 传信符：沿视线水平方向传送 48 格，落在目标处地面之上。
 */
public class ChuanxinFuTalismanItem extends TalismanItem {

    public ChuanxinFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * The teleport runs before the particles. spawnCastParticle reads the player's position after
     * teleportForward, so the ring is drawn around the arrival point.
     */
    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        teleportForward(level, player, 48.0);
        spawnCastParticle(level, player, 0xFF8A2BE2);
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.chuanxin_fu.effect";
    }

    /** 范围内玩家及已驯服动物获得药水效果 */
    private void applyAuraEffect(Level level, Player player, double radius, MobEffectInstance eff) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                e.m_7292_(new MobEffectInstance(eff.m_19544_(), eff.m_19557_(), eff.m_19564_()));
            }
        }
    }

    /** 治疗范围友方 */
    private void healAura(Level level, Player player, double radius, float amount) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_())) {
                e.m_5634_(amount);
            }
        }
    }

    /** 范围作物生长 */
    private void growCropsAround(Level level, Player player, double radius) {
        if (level.m_5776_()) return;
        BlockPos pos = player.m_20183_();
        int r = (int) radius;
        for (int dx = -r; dx <= r; dx++) for (int dz = -r; dz <= r; dz++) for (int dy = -1; dy <= 1; dy++) {
            BlockPos p = pos.m_7918_(dx, dy, dz);
            BlockState st = level.m_8055_(p);
            if (st.m_60734_() instanceof CropBlock crop) {
                int age = st.m_61143_(BlockStateProperties.f_61409_);
                if (age < 7) level.m_7731_(p,
                        st.m_61124_(BlockStateProperties.f_61409_, 7), 3);
            }
        }
    }

    /** 在面朝方向 3 格处生成简易小树 */
    private void spawnTree(Level level, Player player) {
        if (level.m_5776_()) return;
        BlockPos pos = player.m_20183_().m_7918_(
                player.m_6350_().m_122429_() * 3, 1, player.m_6350_().m_122431_() * 3);
        if (level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
            level.m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        }
    }

    /** 在面朝方向 3 格处脚下铺 3x3 平台 */
    private void spawnPlatform(Level level, Player player) {
        if (level.m_5776_()) return;
        BlockPos base = player.m_20183_().m_7918_(
                player.m_6350_().m_122429_() * 3, -1, player.m_6350_().m_122431_() * 3);
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) {
            BlockPos p = base.m_7918_(dx, 0, dz);
            if (level.m_46859_(p)) level.m_7731_(p, Blocks.f_50069_.m_49966_(), 3);
        }
    }

    private void setWeather(Level level, boolean rain, int ticks) {
        if (level.m_5776_()) return;
        if (level instanceof ServerLevel sl) {
            sl.m_8606_(ticks, rain ? ticks : 0, rain, false);
        }
    }

    /** 沿视线水平方向传送 dist 格，落在目标列最高地面之上 */
    private void teleportForward(Level level, Player player, double dist) {
        if (level.m_5776_()) return;
        Vec3 look = player.m_20154_();
        double dx = look.f_82479_, dz = look.f_82481_;
        // horiz is the length of the look vector's x–z part; looking straight up or down makes it
        // near zero, so the direction is rebuilt from the m_146908_ angle in degrees instead.
        double horiz = Math.sqrt(dx * dx + dz * dz);
        if (horiz < 1.0E-6) {
            double r = Math.toRadians(-player.m_146908_());
            // For an angle of 90, r = −π/2 gives dx = sin(r) = −1 and dz = cos(r) ≈ 0, already
            // unit length, hence horiz = 1.
            dx = Math.sin(r); dz = Math.cos(r); horiz = 1.0;
        }
        // Normalising makes dist purely horizontal: a look vector (0.3, −0.9, 0.4) has horiz 0.5
        // and becomes (0.6, 0.8), so 48 blocks moves 28.8 on x and 38.4 on z.
        dx /= horiz; dz /= horiz;
        double nx = player.m_20185_() + dx * dist;
        double nz = player.m_20189_() + dz * dist;
        int maxY = level.m_151558_();
        int minY = level.m_141937_();
        // Flooring picks the block column that holds the landing point, so −3.2 maps to −4 where a
        // plain int cast would give −3.
        int fx = (int) Math.floor(nx);
        int fz = (int) Math.floor(nz);
        // minY − 1 marks "nothing found" and stays only if every block from maxY down to minY
        // passes m_46859_.
        int groundY = minY - 1;
        // The scan runs top down and stops at the first block that fails m_46859_, so the highest
        // such block wins even over caves below it.
        for (int y = maxY; y >= minY; y--) {
            if (!level.m_46859_(new BlockPos(fx, y, fz))) { groundY = y; break; }
        }
        double destY;
        if (groundY >= minY) {
            // Climbs from the block above that one until both fy and fy + 1 pass m_46859_, giving
            // a two-high space; the maxY cap ends the loop when no gap is found.
            int fy = groundY + 1;
            while (!level.m_46859_(new BlockPos(fx, fy, fz))
                    || !level.m_46859_(new BlockPos(fx, fy + 1, fz))) {
                fy++;
                if (fy > maxY) { fy = maxY; break; }
            }
            destY = fy;
        } else destY = player.m_20186_() + 1;
        if (destY < minY) destY = minY;
        // The exact nx and nz are used, not the block centre, so the player lands where the scaled
        // vector ends.
        player.m_6021_(nx, destY, nz);
    }

    private void spawnCastParticle(Level level, Player player, int color) {
        // The pattern variable sl is needed for m_8767_, and any other level type ends the call
        // with nothing drawn.
        if (!(level instanceof ServerLevel sl)) return;
        DustParticleOptions c = new DustParticleOptions(
                ParticleUtil.colorVec(color), 1.2F);
        DustParticleOptions g = new DustParticleOptions(new Vector3f(1.0F, 0.8431F, 0.0F), 0.9F);
        DustParticleOptions w = new DustParticleOptions(new Vector3f(1.0F, 1.0F, 1.0F), 0.6F);
        double y = player.m_20186_() + 1.0;
        // 24 points spaced 15 degrees apart on a radius-1.2 circle one block above the m_20186_
        // height; point 6 has a = π/2, so it sits at x + 0, z + 1.2.
        for (int i = 0; i < 24; i++) {
            double a = (i / 24.0) * Math.PI * 2.0;
            sl.m_8767_(c, player.m_20185_() + Math.cos(a) * 1.2, y,
                    player.m_20189_() + Math.sin(a) * 1.2, 0, 0.0, 0.05, 0.0, 1.0);
        }
        // A gold puff sits at the ring's centre and a white puff 0.3 higher, each with a larger
        // upward value than the ring.
        sl.m_8767_(g, player.m_20185_(), y, player.m_20189_(), 0, 0.0, 0.1, 0.0, 1.0);
        sl.m_8767_(w, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0.0, 0.15, 0.0, 1.0);
    }
}
