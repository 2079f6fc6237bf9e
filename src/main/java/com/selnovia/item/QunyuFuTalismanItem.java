/*
 * Casting this talisman passes 8.0f to m_5634_ on each Player, and each TamableAnimal whose
 * m_21824_() is true, inside the caster's bounding box widened by 10, then sends a dust ring
 * around the caster. Healing is skipped when level.m_5776_() is true, and the particles are sent
 * only on a ServerLevel. The other private helpers share that m_5776_() guard and, where they
 * search for entities, the same filter.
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

public class QunyuFuTalismanItem extends TalismanItem {
    public QunyuFuTalismanItem(Item.Properties properties) { super(properties); }
    @Override protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // The caster is not excluded from the search, so it receives the 8.0f too, along with any
        // ally in range.
        healAura(level, player, 10.0, 8.0f);
        spawnCastParticle(level, player, 0xFFADFF2F);
    }
    @Override protected String descriptionKey() { return "tooltip.selnovia.qunyu_fu.effect"; }
    /**
     * Copies eff into a new MobEffectInstance per target, taking its m_19544_, m_19557_ and
     * m_19564_ values, so no two entities are handed the same instance object.
     */
    private void applyAuraEffect(Level level, Player player, double radius, MobEffectInstance eff) {
        if (level.m_5776_()) return;
        for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius))) {
            // Anything that is neither a Player nor a TamableAnimal with m_21824_() true is
            // skipped.
            if (!(e instanceof Player) && !(e instanceof TamableAnimal ta && ta.m_21824_())) continue;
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
        // The cast truncates, so radius 4.7 becomes r = 4 and the loops scan 9 x 9 columns times 3
        // heights, 243 positions centred on the player's block.
        BlockPos pos = player.m_20183_(); int r = (int) radius;
        for (int dx = -r; dx <= r; dx++) { for (int dz = -r; dz <= r; dz++) { for (int dy = -1; dy <= 1; dy++) {
            BlockPos p = pos.m_7918_(dx, dy, dz); BlockState st = level.m_8055_(p);
            if (st.m_60734_() instanceof CropBlock crop) {
                int age = st.m_61143_(BlockStateProperties.f_61409_);
                if (age < 7) level.m_7731_(p, st.m_61124_(BlockStateProperties.f_61409_, 7), 3);
            }
        } } }
    }
    private void spawnTree(Level level, Player player) {
        if (level.m_5776_()) return;
        // Both values taken from m_6350_() are multiplied by 3 and used as the x and z offsets,
        // with y raised by 1; values (0, 1) give the offset (0, +1, +3).
        BlockPos pos = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, 1, player.m_6350_().m_122431_() * 3);
        if (level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
            level.m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
            level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
        }
    }
    private void spawnPlatform(Level level, Player player) {
        if (level.m_5776_()) return;
        BlockPos base = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, -1, player.m_6350_().m_122431_() * 3);
        for (int dx = -1; dx <= 1; dx++) { for (int dz = -1; dz <= 1; dz++) {
            BlockPos p = base.m_7918_(dx, 0, dz);
            if (level.m_46859_(p)) level.m_7731_(p, Blocks.f_50069_.m_49966_(), 3);
        } }
    }
    private void setWeather(Level level, boolean rain, int ticks) {
        if (level.m_5776_()) return;
        if (level instanceof ServerLevel sl) sl.m_8606_(ticks, rain ? ticks : 0, rain, false);
    }
    private void teleportForward(Level level, Player player, double dist) {
        if (level.m_5776_()) return;
        Vec3 look = player.m_20154_().m_82541_().m_82490_(dist);
        double nx = player.m_20185_() + look.f_82479_, nz = player.m_20189_() + look.f_82481_; double ny = player.m_20186_() + 1.0;
        // From one block above the player at the target column, p moves down while p or the block
        // above it passes m_46859_, at most 20 times; the player then lands at p's y + 1, even
        // when the 20-step limit ends the search.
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
        // Each step advances 1/24 of a turn on a circle of radius 1.2, one block above the
        // player's y; i = 6 gives a = π/2, a particle at x, z + 1.2.
        for (int i = 0; i < 24; i++) { double a = (i / 24.0) * Math.PI * 2; sl.m_8767_(c, player.m_20185_() + Math.cos(a) * 1.2, y, player.m_20189_() + Math.sin(a) * 1.2, 0, 0, 0.05, 0, 1.0); }
        sl.m_8767_(g, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.10, 0, 1.0);
        sl.m_8767_(w, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
    }
}
