// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * One explosion: where, how strong, who caused it and what it may break. Every entity but the
 * source within twice the radius is hurt by {@code floor((impact² + impact) / 2 · 7 · 2·radius + 1)}
 * (14·radius + 1 at the centre) and pushed away by the impact, where impact =
 * (1 − distance / (2·radius)) × exposure; the stand-in casts no rays, so the exposure is 1.
 * Unless the interaction is NONE, each block within the radius breaks when its explosion
 * resistance is below {@code 5·(radius − distance)}.
 */
public class Explosion {
    private final Level level;
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final Level.ExplosionInteraction interaction;
    private int brokenBlocks;
    private int hurtEntities;

    public Explosion(Level level, Entity source, double x, double y, double z, float radius,
                     Level.ExplosionInteraction interaction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.interaction = interaction;
    }

    /** Applies the explosion to the level: entities hurt and pushed, then blocks broken. */
    public void explode() {
        if (level.m_5776_()) return;
        Vec3 center = center();
        double reach = radius * 2.0;
        Entity causing = source instanceof Projectile p && p.m_19749_() != null ? p.m_19749_() : source;
        DamageSource damage = level.m_269111_().m_269036_(source, causing);
        AABB area = new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach);
        for (Entity e : level.m_6249_(source, area, Entity::m_6084_)) {
            double dist = Math.sqrt(e.distanceToSqr(x, y, z));
            double impact = 1.0 - dist / reach;
            if (impact <= 0.0) continue;
            if (e.m_6469_(damage, (float) (int) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0))) hurtEntities++;
            Vec3 away = e.m_20182_().m_82546_(center);
            if (away.m_82556_() > 1.0E-8 && e instanceof LivingEntity) {
                e.m_20256_(e.m_20184_().m_82549_(away.m_82541_().m_82490_(impact)));
                e.f_19864_ = true;
            }
        }
        if (interaction != Level.ExplosionInteraction.NONE) breakBlocks();
        MinecraftServer.report(String.format(Locale.ROOT, "explosion at %.1f %.1f %.1f radius %.1f (%s): %d entities hurt, %d blocks broken",
                x, y, z, radius, interaction, hurtEntities, brokenBlocks));
    }

    private void breakBlocks() {
        int r = (int) Math.ceil(radius);
        BlockPos c = BlockPos.m_274561_(x, y, z);
        for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
            BlockPos p = c.m_7918_(dx, dy, dz);
            double dist = Math.sqrt(sq(p.m_123341_() + 0.5 - x) + sq(p.m_123342_() + 0.5 - y) + sq(p.m_123343_() + 0.5 - z));
            if (dist > radius) continue;
            BlockState state = level.m_8055_(p);
            if (state.m_60795_() || state.m_60734_().properties().explosionResistance >= 5.0 * (radius - dist)) continue;
            level.m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
            brokenBlocks++;
        }
    }

    private static double sq(double v) { return v * v; }

    public Vec3 center() { return new Vec3(x, y, z); }

}
