/*
 * Casts a talisman effect that strips some active effects from the player, then sends a ring of
 * dust particles around them. applyEffect copies the player's effects and removes, by type, each
 * one that is one of two named MobEffects constants or that fails m_19486_. It then calls
 * spawnCastParticle with a fixed color, which draws only when the level is a ServerLevel. The
 * other private helpers act on nearby entities, crops, blocks, the ServerLevel and the player's
 * position, and each does nothing when m_5776_ is true.
 */
package com.selnovia.item;

import com.selnovia.ParticleUtil;

import java.util.ArrayList;
import java.util.List;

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

public class QingxinAnshenFuTalismanItem extends TalismanItem {

    public QingxinAnshenFuTalismanItem(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 移除缓慢、虚弱以及所有非增益效果
        ArrayList<MobEffectInstance> activeEffects = new ArrayList<>(player.m_21220_());
        // Iterates a copied list, not the collection from m_21220_, so removing effects with
        // m_21195_ inside the loop cannot disturb the iteration even if that collection is live.
        for (MobEffectInstance effect : activeEffects) {
            // The first two tests remove those two effect types even when m_19486_ is true for
            // them; any other effect goes only if m_19486_ is false.
            if (effect.m_19544_().equals(MobEffects.f_19597_) ||
                effect.m_19544_().equals(MobEffects.f_19613_) ||
                !effect.m_19544_().m_19486_()) {
                player.m_21195_(effect.m_19544_());
            }
        }

        // 环形彩色粒子+金色+白色粒子效果
        spawnCastParticle(level, player, 0xFFD8BFD8);
    }

    /**
     * Implements the TalismanItem hook for this talisman's description key, in the same
     * tooltip.selnovia.<name>.effect form that QingzhangDanItem passes to Component.m_237115_.
     */
    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.qingxin_anshen_fu.effect";
    }

    /**
     * Each target gets its own new MobEffectInstance built from the m_19544_, m_19557_ and
     * m_19564_ values of effect. Since && binds tighter than ||, every Player in the box passes,
     * the caster included, while a TamableAnimal passes only if m_21824_ is true.
     */
    private void applyAuraEffect(Level level, Player player, double range, MobEffectInstance effect) {
        if (!level.m_5776_()) {
            List<LivingEntity> nearbyEntities = level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(range));
            for (LivingEntity livingEntity : nearbyEntities) {
                if (livingEntity instanceof Player || livingEntity instanceof TamableAnimal animal && animal.m_21824_()) {
                    livingEntity.m_7292_(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_()));
                }
            }
        }
    }

    private void healAura(Level level, Player player, double range, float amount) {
        if (!level.m_5776_()) {
            List<LivingEntity> nearbyEntities = level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(range));
            for (LivingEntity livingEntity : nearbyEntities) {
                if (livingEntity instanceof Player || livingEntity instanceof TamableAnimal animal && animal.m_21824_()) {
                    livingEntity.m_5634_(amount);
                }
            }
        }
    }

    /**
     * The range is truncated, so 3.7 gives r = 3: a 7 by 7 square of columns, each checked from
     * one below to one above the player's block, 147 positions. A CropBlock with f_61409_ under 7
     * is set to 7 with flag 3, and one already at 7 is not rewritten.
     */
    private void growCropsAround(Level level, Player player, double range) {
        if (!level.m_5776_()) {
            BlockPos center = player.m_20183_();
            int r = (int)range;
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    for (int dy = -1; dy <= 1; dy++) {
                        BlockPos pos = center.m_7918_(dx, dy, dz);
                        BlockState state = level.m_8055_(pos);
                        if (state.m_60734_() instanceof CropBlock) {
                            int age = state.m_61143_(BlockStateProperties.f_61409_);
                            if (age < 7) {
                                level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61409_, 7), 3);
                            }
                        }
                    }
                }
            }
        }
    }

    private void spawnTree(Level level, Player player) {
        if (!level.m_5776_()) {
            // Targets three blocks along the x and z steps of m_6350_ and one block up; for steps
            // (1, 0) that is (3, 1, 0) from the player's block.
            BlockPos pos = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, 1, player.m_6350_().m_122431_() * 3);
            if (level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
                level.m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);
                level.m_7731_(pos.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
                level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
            }
        }
    }

    private void spawnPlatform(Level level, Player player) {
        if (!level.m_5776_()) {
            // Centers a 3 by 3 layer three blocks ahead of and one below the player's block, and
            // fills only the cells that pass m_46859_.
            BlockPos base = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, -1, player.m_6350_().m_122431_() * 3);
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos pos = base.m_7918_(dx, 0, dz);
                    if (level.m_46859_(pos)) {
                        level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
                    }
                }
            }
        }
    }

    private void setWeather(Level level, boolean raining, int duration) {
        if (!level.m_5776_()) {
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8606_(duration, raining ? duration : 0, raining, false);
            }
        }
    }

    private void teleportForward(Level level, Player player, double distance) {
        if (!level.m_5776_()) {
            Vec3 look = player.m_20154_().m_82541_().m_82490_(distance);
            Vec3 tpPos = new Vec3(player.m_20185_() + look.f_82479_, player.m_20186_() + 1, player.m_20189_() + look.f_82481_);
            // 由于没有真正的船实体，这里仅瞬移玩家
            BlockPos tpBlock = BlockPos.m_274561_(tpPos.f_82479_, tpPos.f_82480_, tpPos.f_82481_);
            // 尝试往下寻找落点
            int dy = 0;
            // Steps tpBlock down at most 20 times, stopping once neither it nor the block above
            // passes m_46859_. The player then goes to that block's y + 1, with the x and z of
            // tpPos, whose horizontal offset is the normalized m_20154_ vector scaled by distance.
            while (dy < 20 && (level.m_46859_(tpBlock) || level.m_46859_(tpBlock.m_7494_()))) {
                tpBlock = tpBlock.m_7495_();
                dy++;
            }
            player.m_6021_(tpPos.f_82479_, tpBlock.m_123342_() + 1, tpPos.f_82481_);
        }
    }

    /** 施法粒子：指定颜色+金色+白色，沿人物周围一圈扩散并向上飘起 */
    private void spawnCastParticle(Level level, Player player, int color) {
        // Exits off the server, so the particles are only drawn through the server level, which
        // sends them to clients.
        if (!(level instanceof ServerLevel sl)) return;
        // Its color is whatever the caller passes in, at size 1.2. The gold and white dusts below
        // are fixed colors at sizes 0.9 and 0.6.
        DustParticleOptions dust =
                new DustParticleOptions(ParticleUtil.colorVec(color), 1.2f);
        DustParticleOptions gold =
                new DustParticleOptions(new Vector3f(1.0f, 0.8431f, 0.0f), 0.9f);
        DustParticleOptions white =
                new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 0.6f);
        double cx = player.m_20185_();
        double cy = player.m_20186_() + 1.0;
        double cz = player.m_20189_();
        // 粒子沿人物周围一圈分布
        for (int i = 0; i < 24; i++) {
            // Spaces the 24 points 15 degrees apart on a circle of radius 1.2, one block above the
            // player's y: i = 6 gives pi/2, so px = cx and pz = cz + 1.2.
            double angle = i / 24.0 * Math.PI * 2.0;
            double r = 1.2;
            double px = cx + r * Math.cos(angle);
            double pz = cz + r * Math.sin(angle);
            // 彩色粒子沿圆圈飘动
            sl.m_8767_(dust, px, cy, pz,
                    0, 0.0, 0.05, 0.0, 1.0);
        }
        // 金色+白色粒子在人物中心向上飘起
        sl.m_8767_(gold, cx, cy, cz, 0, 0.0, 0.1, 0.0, 1.0);
        // White starts 0.3 above the gold and carries the largest y value: 0.15, against 0.1 for
        // gold and 0.05 for the ring.
        sl.m_8767_(white, cx, cy + 0.3, cz, 0, 0.0, 0.15, 0.0, 1.0);
    }
}
