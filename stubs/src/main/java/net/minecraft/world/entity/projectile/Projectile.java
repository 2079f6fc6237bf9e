// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.projectile;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

/** An entity fired by an owner: keeps the owner, aims from a direction or angles, and reports what it hits. */
public abstract class Projectile extends Entity {
    private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** Placed at x, y, z. */
    protected Projectile(EntityType<? extends Projectile> type, double x, double y, double z, Level level) {
        this(type, level);
        this.m_6034_(x, y, z);
    }

    /** Starts just below the shooter's eyes, owned by the shooter. */
    protected Projectile(EntityType<? extends Projectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20186_() + shooter.m_20192_() - 0.1, shooter.m_20189_(), level);
        this.setOwner(shooter);
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    /** getOwner */
    public Entity m_19749_() { return owner; }

    /**
     * shoot: flies along (x, y, z) at the given speed in blocks per tick, the direction spread at random
     * by about 0.0075 times the inaccuracy per axis; also turns the projectile to face its flight.
     */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_();
        double spread = 0.0075 * inaccuracy;
        dir = dir.m_82520_(gaussian() * spread, gaussian() * spread, gaussian() * spread);
        Vec3 v = dir.m_82490_(velocity);
        this.m_20256_(v);
        faceMotion(v);
    }

    /** A roughly normal random value with mean 0 and spread 1 (sum of uniform draws). */
    private double gaussian() {
        double sum = 0.0;
        for (int i = 0; i < 6; i++) sum += this.f_19796_.m_188500_();
        return (sum - 3.0) * Math.sqrt(2.0);
    }

    /**
     * shootFromRotation: aims along the shooter-style angles (xRot pitch, yRot yaw, in degrees, yaw 0 facing
     * +Z and pitch positive looking down; roll tilts the vertical part), then adds the shooter's horizontal
     * motion, and its vertical motion unless it stands on the ground.
     */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double rad = Math.PI / 180.0;
        double x = -Math.sin(yRot * rad) * Math.cos(xRot * rad);
        double y = -Math.sin((xRot + roll) * rad);
        double z = Math.cos(yRot * rad) * Math.cos(xRot * rad);
        this.m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 sv = shooter.m_20184_();
        this.m_20256_(this.m_20184_().m_82520_(sv.f_82479_, shooter.m_20096_() ? 0.0 : sv.f_82480_, sv.f_82481_));
    }

    protected void faceMotion(Vec3 v) {
        double h = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        if (v.m_82556_() < 1.0E-12) return;
        this.m_146922_((float) (Math.atan2(v.f_82479_, v.f_82481_) * 180.0 / Math.PI));
        this.m_146926_((float) (Math.atan2(v.f_82480_, h) * 180.0 / Math.PI));
    }

    /** onHit: dispatches to the entity or block hook. */
    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            onHitEntity((EntityHitResult) result);
        } else if (result.m_6662_() == HitResult.Type.BLOCK) {
            onHitBlock((BlockHitResult) result);
        }
    }

    protected void onHitEntity(EntityHitResult result) {}

    protected void onHitBlock(BlockHitResult result) {}

    /** Whether an entity may be hit: alive, not this, and not the owner until the projectile has left it. */
    protected boolean canHitEntity(Entity e) {
        if (e == this || !e.m_6084_() || e.m_213877_()) return false;
        return e != owner || leftOwner;
    }

    @Override
    public void m_8119_() {
        if (!leftOwner) leftOwner = checkLeftOwner();
        super.m_8119_();
    }

    private boolean checkLeftOwner() {
        if (owner == null) return true;
        return !owner.m_20191_().m_82400_(1.0).m_82381_(this.m_20191_().m_82369_(this.m_20184_()));
    }

    /**
     * Finds the first thing on the segment from..to: the nearest entity whose box (grown by 0.3) the
     * segment crosses, or the first solid block (not air, fluid or replaceable) met in 0.1-block steps.
     */
    protected HitResult findHit(Vec3 from, Vec3 to) {
        HitResult blockHit = null;
        Vec3 delta = to.m_82546_(from);
        double len = delta.m_82553_();
        int steps = Math.max(1, (int) Math.ceil(len / 0.1));
        BlockPos prev = BlockPos.m_274561_(from.f_82479_, from.f_82480_, from.f_82481_);
        Vec3 end = to;
        for (int i = 1; i <= steps; i++) {
            Vec3 p = from.m_82549_(delta.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            if (pos.equals(prev)) continue;
            if (blocksProjectile(m_9236_().m_8055_(pos))) {
                blockHit = new BlockHitResult(p);
                end = p;
                break;
            }
            prev = pos;
        }
        Entity best = null;
        Vec3 bestAt = null;
        double bestD = Double.MAX_VALUE;
        AABB sweep = this.m_20191_().m_82369_(end.m_82546_(from)).m_82400_(1.0);
        List<Entity> candidates = m_9236_().m_6249_(this, sweep, this::canHitEntity);
        for (Entity e : candidates) {
            AABB box = e.m_20191_().m_82400_(0.3);
            Vec3 at = box.m_82390_(from) ? from : box.m_82371_(from, end).orElse(null);
            if (at == null) continue;
            double d = from.m_82557_(at);
            if (d < bestD) {
                bestD = d;
                best = e;
                bestAt = at;
            }
        }
        if (best != null) return new EntityHitResult(best, bestAt);
        return blockHit;
    }

    protected static boolean blocksProjectile(BlockState state) {
        return !state.m_60795_() && !state.m_204336_(BlockTags.f_278394_);
    }

    /** Posts the impact event and, unless it is canceled, runs onHit; returns whether the hit was applied. */
    protected boolean applyHit(HitResult hit) {
        if (MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit))) return false;
        m_6532_(hit);
        return true;
    }
}
