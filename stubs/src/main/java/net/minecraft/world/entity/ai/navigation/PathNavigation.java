// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Straight-line navigation: walks the mob toward a point or an entity at its movement speed times the
 * speed modifier, and is done on arrival, when stopped, or when it makes no headway for a while.
 */
public abstract class PathNavigation {
    /** Farthest target, in blocks, a moveTo call accepts. */
    public static final double MAX_DISTANCE = 128.0;
    private static final double ARRIVE_DISTANCE = 0.5;
    private static final int STUCK_TICKS = 60;

    protected final Mob mob;
    protected final Level level;
    protected double speedModifier;
    protected boolean canFloat;
    private boolean done = true;
    private double targetX, targetY, targetZ;
    private Entity targetEntity;
    private boolean hasTarget;
    private double bestDistSqr;
    private int ticksWithoutProgress;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /** moveTo a point; returns whether the mob could set off (target finite, within range, not inside a block). */
    public boolean m_26519_(double x, double y, double z, double speed) {
        if (!canReach(x, y, z)) return false;
        targetEntity = null;
        start(x, y, z, speed);
        return true;
    }

    /** moveTo an entity, following it as it moves. */
    public boolean moveTo(Entity entity, double speed) {
        if (entity == null || !canReach(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())) return false;
        start(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
        targetEntity = entity;
        return true;
    }

    private void start(double x, double y, double z, double speed) {
        boolean sameTarget = !done && x == targetX && y == targetY && z == targetZ;
        targetX = x;
        targetY = y;
        targetZ = z;
        speedModifier = speed;
        done = false;
        hasTarget = true;
        if (!sameTarget) {
            bestDistSqr = horizontalDistSqr();
            ticksWithoutProgress = 0;
        }
    }

    protected boolean canReach(double x, double y, double z) {
        if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z)) return false;
        double dx = x - mob.m_20185_();
        double dy = y - mob.m_20186_();
        double dz = z - mob.m_20189_();
        if (dx * dx + dy * dy + dz * dz > MAX_DISTANCE * MAX_DISTANCE) return false;
        BlockPos feet = BlockPos.m_274561_(x, y, z);
        // The feet block must be open: air or a replaceable block such as grass.
        BlockState state = level.m_8055_(feet);
        return state.m_60795_() || state.m_204336_(BlockTags.f_278394_);
    }

    private double horizontalDistSqr() {
        double dx = targetX - mob.m_20185_();
        double dz = targetZ - mob.m_20189_();
        return dx * dx + dz * dz;
    }

    /** Advances one tick: steers the mob's horizontal velocity toward the target. */
    public void tick() {
        if (done) return;
        if (targetEntity != null) {
            if (targetEntity.m_213877_()) {
                m_26573_();
                return;
            }
            targetX = targetEntity.m_20185_();
            targetY = targetEntity.m_20186_();
            targetZ = targetEntity.m_20189_();
        }
        // A mob moving faster than it walks has just been pushed (a blow, a blast, a launch): it
        // keeps the push until it has slowed to its walking speed.
        if (mob.m_20184_().m_165924_() > mob.m_21133_(Attributes.f_22279_) * speedModifier) return;
        double distSqr = horizontalDistSqr();
        // An entity target counts as reached once the two bodies touch.
        double arrive = targetEntity == null ? ARRIVE_DISTANCE
                : Math.max(ARRIVE_DISTANCE, (mob.getBbWidth() + targetEntity.getBbWidth()) / 2.0);
        if (distSqr < arrive * arrive) {
            m_26573_();
            Vec3 v = mob.m_20184_();
            mob.m_20334_(0.0, v.f_82480_, 0.0);
            return;
        }
        if (distSqr < bestDistSqr - 0.01) {
            bestDistSqr = distSqr;
            ticksWithoutProgress = 0;
        } else if (++ticksWithoutProgress > STUCK_TICKS) {
            m_26573_();
            return;
        }
        double dist = Math.sqrt(distSqr);
        double dx = (targetX - mob.m_20185_()) / dist;
        double dz = (targetZ - mob.m_20189_()) / dist;
        // The last step ends just inside the arrival distance instead of overshooting it.
        double speed = Math.min(mob.m_21133_(Attributes.f_22279_) * speedModifier, dist - arrive + 0.05);
        Vec3 v = mob.m_20184_();
        double vy = v.f_82480_;
        // Swimming mobs that may float rise toward a higher target.
        if (canFloat && (mob.m_20069_() || mob.m_20077_()) && targetY > mob.m_20186_()) vy = Math.max(vy, 0.04);
        mob.m_20334_(dx * speed, vy, dz * speed);
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        mob.m_146922_(yaw);
        mob.m_5618_(yaw);
    }

    /** isDone */
    public boolean m_26571_() { return done; }

    /** isInProgress */
    public boolean m_26572_() { return !done; }

    /** stop: ends the walk; the mob keeps whatever velocity it has. */
    public void m_26573_() {
        done = true;
        targetEntity = null;
    }

    /** setCanFloat */
    public void m_7008_(boolean canFloat) { this.canFloat = canFloat; }

    /** getTargetPos: the block of the last target, or null when none was ever set. */
    public BlockPos m_26567_() {
        if (!hasTarget) return null;
        return BlockPos.m_274561_(targetX, targetY, targetZ);
    }
}
