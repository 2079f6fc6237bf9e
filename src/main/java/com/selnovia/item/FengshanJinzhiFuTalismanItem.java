/*
 * Casts a buff on the caster and nearby allies. applyEffect gives the caster the f_19606_ effect
 * for 4800 ticks at amplifier 3. It then spreads a weaker one, 1200 ticks at amplifier 2, to each
 * Player and each TamableAnimal passing m_21824_ in the area searched with a radius of 12. Finally
 * it draws a dust ring. The aura helper stops early when m_5776_ is true, and the ring needs a
 * ServerLevel. The caster's own buff is applied without either check.
 */
package com.selnovia.item;

import com.selnovia.ParticleUtil;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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

public class FengshanJinzhiFuTalismanItem extends TalismanItem {
    public FengshanJinzhiFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // 4800 ticks is four minutes at 20 ticks per second, and amplifier 3 is three levels above
        // the base level.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 4800, 3));
        // The caster also matches the aura's Player test, so it is handed this shorter, weaker
        // instance as well, right after the stronger one. How the two combine is left to m_7292_.
        applyAuraEffect(level, player, 12.0D, new MobEffectInstance(MobEffects.f_19606_, 1200, 2));
        // The packed colour is passed through to ParticleUtil.colorVec when the ring is built.
        spawnCastParticle(level, player, -11861886);
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.fengshan_jinzhi_fu.effect";
    }

    /**
     * Skips everything when m_5776_ is true. Each matching entity gets its own MobEffectInstance
     * rebuilt from the template's three values, never the template object itself.
     */
    private void applyAuraEffect(Level level, Player player, double radius, MobEffectInstance effect) {
        if (level.m_5776_()) return;
        List<LivingEntity> list = level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius));
        for (LivingEntity e : list) {
            if (e instanceof Player || (e instanceof TamableAnimal pet && pet.m_21824_())) {
                e.m_7292_(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_()));
            }
        }
    }

    private void healAura(Level level, Player player, double radius, float amount) {
        if (level.m_5776_()) return;
        List<LivingEntity> list = level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius));
        for (LivingEntity e : list) {
            if (e instanceof Player || (e instanceof TamableAnimal pet && pet.m_21824_())) {
                e.m_5634_(amount);
            }
        }
    }

    private void growCropsAround(Level level, Player player, double radius) {
        if (level.m_5776_()) return;
        BlockPos center = player.m_20183_();
        int r = (int) radius;
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                for (int y = -1; y <= 1; y++) {
                    BlockPos p = center.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(p);
                    if (state.m_60734_() instanceof CropBlock) {
                        int age = state.m_61143_(BlockStateProperties.f_61409_);
                        if (age < 7) {
                            level.m_7731_(p, state.m_61124_(BlockStateProperties.f_61409_, 7), 3);
                        }
                    }
                }
            }
        }
    }

    private void spawnTree(Level level, Player player) {
        if (level.m_5776_()) return;
        Direction facing = player.m_6350_();
        BlockPos base = player.m_20183_().m_7918_(facing.m_122429_() * 3, 1, facing.m_122431_() * 3);
        if (level.m_46859_(base) && level.m_46859_(base.m_7494_())) {
            level.m_7731_(base, Blocks.f_49999_.m_49966_(), 3);
            level.m_7731_(base.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
            level.m_7731_(base.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        }
    }

    private void spawnPlatform(Level level, Player player) {
        if (level.m_5776_()) return;
        Direction facing = player.m_6350_();
        BlockPos base = player.m_20183_().m_7918_(facing.m_122429_() * 3, -1, facing.m_122431_() * 3);
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                BlockPos p = base.m_7918_(x, 0, z);
                if (level.m_46859_(p)) {
                    level.m_7731_(p, Blocks.f_50069_.m_49966_(), 3);
                }
            }
        }
    }

    private void setWeather(Level level, boolean rain, int ticks) {
        if (level.m_5776_()) return;
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8606_(ticks, rain ? ticks : 0, rain, false);
        }
    }

    private void teleportForward(Level level, Player player, double distance) {
        if (level.m_5776_()) return;
        Vec3 look = player.m_20154_().m_82541_().m_82490_(distance);
        double nx = player.m_20185_() + look.f_82479_;
        double nz = player.m_20189_() + look.f_82481_;
        double ny = player.m_20186_() + 1.0D;
        BlockPos target = BlockPos.m_274561_(nx, ny, nz);
        int attempts = 0;
        // Step down while the target or the block above it is still air, at most 20 blocks
        while (attempts < 20) {
            if (level.m_46859_(target) || level.m_46859_(target.m_7494_())) {
                target = target.m_7495_();
                attempts++;
                continue;
            }
            break;
        }
        player.m_6021_(nx, target.m_123342_() + 1.0D, nz);
    }

    private void spawnCastParticle(Level level, Player player, int colorRgb) {
        if (!(level instanceof ServerLevel sl)) return;
        DustParticleOptions p = new DustParticleOptions(ParticleUtil.colorVec(colorRgb), 1.2f);
        DustParticleOptions gold = new DustParticleOptions(new Vector3f(1f, 0.8431f, 0f), 0.9f);
        DustParticleOptions white = new DustParticleOptions(new Vector3f(1f, 1f, 1f), 0.6f);
        double y = player.m_20186_() + 1.0D;
        for (int i = 0; i < 24; i++) {
            // The ring step is 2π/24, or 15 degrees. With radius 1.2, i = 12 gives angle π, which
            // puts that point 1.2 on the negative x side of the player.
            double ang = i / 24.0D * Math.PI * 2.0D;
            double x = player.m_20185_() + Math.cos(ang) * 1.2D;
            double z = player.m_20189_() + Math.sin(ang) * 1.2D;
            sl.m_8767_(p, x, y, z, 0, 0.0D, 0.05D, 0.0D, 1.0);
        }
        // The centre puffs rise faster than the ring's 0.05. Gold uses 0.1 at the ring's height,
        // and white uses 0.15 starting 0.3 above it.
        sl.m_8767_(gold, player.m_20185_(), y, player.m_20189_(), 0, 0.0D, 0.1D, 0.0D, 1.0);
        sl.m_8767_(white, player.m_20185_(), y + 0.3D, player.m_20189_(), 0, 0.0D, 0.15D, 0.0D, 1.0);
    }
}
