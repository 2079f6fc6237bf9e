/*
 * Talisman item whose applyEffect hook removes matching MobEffectInstance entries from the casting
 * player, then calls m_5634_(4F) and draws a dust ring through spawnCastParticle. The removal pass
 * walks a snapshot list of the player's effects, so removals made inside the loop cannot change
 * what is being traversed. spawnCastParticle acts only when the level is a ServerLevel, so on
 * other levels the removal and m_5634_ still run but no particles are sent. descriptionKey
 * supplies the tooltip translation key.
 */
package com.selnovia.item;

import com.selnovia.ParticleUtil;

import java.util.ArrayList;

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

/** 断瘟符 —— 清除中毒、凋零与负面效果并治疗 */
public class DuanwenFuTalismanItem extends TalismanItem {
    public DuanwenFuTalismanItem(Properties p) { super(p); }

    /**
     * The steps run in a fixed order: removal first, then m_5634_(4F), which runs even when no
     * effect matched, then the particle ring with an int color literal.
     */
    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // Copying into a new ArrayList makes the loop walk a fixed snapshot, so removal calls made
        // inside the loop cannot disturb the traversal.
        for (MobEffectInstance e : new ArrayList<>(player.m_21220_())) {
            // An effect is removed when its type equals MobEffects.f_19614_ or
            // MobEffects.f_19615_, or when m_19486_ on its type returns false. An effect whose
            // type returns true there and is neither of those two stays.
            if (e.m_19544_().equals(MobEffects.f_19614_) || e.m_19544_().equals(MobEffects.f_19615_)
                    || !e.m_19544_().m_19486_()) {
                player.m_21195_(e.m_19544_());
            }
        }
        player.m_5634_(4F);
        spawnCastParticle(level, player, 0xFF9ACD32);
    }
    @Override protected String descriptionKey() { return "tooltip.selnovia.duanwen_fu.effect"; }

    @SuppressWarnings("unused")
    private void applyAuraEffect(Level level, Player player, double r, MobEffectInstance eff) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(r))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_()))
                e.m_7292_(new MobEffectInstance(eff.m_19544_(), eff.m_19557_(), eff.m_19564_()));
        }
    }
    @SuppressWarnings("unused")
    private void healAura(Level level, Player player, double r, float amt) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(r))) {
            if (e instanceof Player || (e instanceof TamableAnimal ta && ta.m_21824_()))
                e.m_5634_(amt);
        }
    }
    @SuppressWarnings("unused")
    private void growCropsAround(Level level, Player player, double r) {
        if (level.m_5776_()) return;
        BlockPos c = player.m_20183_();
        int ir = (int) r;
        for (int dx = -ir; dx <= ir; dx++)
            for (int dz = -ir; dz <= ir; dz++)
                for (int dy = -1; dy <= 1; dy++) {
                    BlockPos p = c.m_7918_(dx, dy, dz);
                    BlockState st = level.m_8055_(p);
                    if (st.m_60734_() instanceof CropBlock) {
                        int age = st.m_61143_(BlockStateProperties.f_61409_);
                        if (age < 7) level.m_7731_(p, st.m_61124_(BlockStateProperties.f_61409_, 7), 3);
                    }
                }
    }
    @SuppressWarnings("unused")
    private void spawnTree(Level level, Player player) {
        if (level.m_5776_()) return;
        BlockPos base = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, 1,
                player.m_6350_().m_122431_() * 3);
        if (!level.m_46859_(base) || !level.m_46859_(base.m_7494_())) return;
        level.m_7731_(base, Blocks.f_49999_.m_49966_(), 3);
        level.m_7731_(base.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        level.m_7731_(base.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
    }
    @SuppressWarnings("unused")
    private void spawnPlatform(Level level, Player player) {
        if (level.m_5776_()) return;
        BlockPos base = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, -1,
                player.m_6350_().m_122431_() * 3);
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++) {
                BlockPos p = base.m_7918_(dx, 0, dz);
                if (level.m_46859_(p)) level.m_7731_(p,
                        Blocks.f_50069_.m_49966_(), 3);
            }
    }
    @SuppressWarnings("unused")
    private void setWeather(Level level, boolean rain, int ticks) {
        if (level.m_5776_()) return;
        if (level instanceof ServerLevel sl) sl.m_8606_(rain ? 0 : ticks, rain ? ticks : 0, rain, false);
    }
    @SuppressWarnings("unused")
    private void teleportForward(Level level, Player player, double dist) {
        if (level.m_5776_()) return;
        Vec3 look = player.m_20154_().m_82541_().m_82490_(dist);
        double nx = player.m_20185_() + look.f_82479_, nz = player.m_20189_() + look.f_82481_, ny = player.m_20186_() + 1.0;
        BlockPos p = BlockPos.m_274561_(nx, ny, nz);
        // 向下寻找落脚点，最多 20 格
        for (int i = 0; i < 20 && (level.m_46859_(p) || level.m_46859_(p.m_7494_())); i++) {
            p = p.m_7495_();
        }
        player.m_6021_(nx, p.m_123342_() + 1.0, nz);
    }

    /** 施法粒子：玩家周围一圈彩色粉尘 + 中心金色与白色粉尘 */
    private void spawnCastParticle(Level level, Player player, int color) {
        // Particles are drawn through the server level; it returns off the server.
        if (!(level instanceof ServerLevel sl)) return;
        // There are three dust styles: c takes its color from the caller's int through
        // ParticleUtil.colorVec at size 1.2, while g and w use fixed color vectors at sizes 0.9
        // and 0.6 for the centre.
        DustParticleOptions c =
                new DustParticleOptions(ParticleUtil.colorVec(color), 1.2f);
        DustParticleOptions g =
                new DustParticleOptions(
                        new Vector3f(1f, 0.8431F, 0f), 0.9f);
        DustParticleOptions w =
                new DustParticleOptions(
                        new Vector3f(1f, 1f, 1f), 0.6f);
        // Every particle is placed one unit above the player's m_20186_ value; w is raised a
        // further 0.3.
        double y = player.m_20186_() + 1.0;
        for (int i = 0; i < 24; i++) {
            // The angle a advances by a 24th of a full turn. For i = 6, a = π/2, so that point
            // lands at x + cos(π/2)·1.2 = x and z + 1.2, a quarter of the way around a radius-1.2
            // circle.
            double a = i / 24.0 * Math.PI * 2;
            sl.m_8767_(c, player.m_20185_() + Math.cos(a) * 1.2,
                    y, player.m_20189_() + Math.sin(a) * 1.2, 0, 0, 0.05, 0, 1.0);
        }
        // The two centre calls keep the ring's argument layout but raise the third trailing value
        // from 0.05 to 0.1 for g and 0.15 for w.
        sl.m_8767_(g, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.1, 0, 1.0);
        sl.m_8767_(w, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
