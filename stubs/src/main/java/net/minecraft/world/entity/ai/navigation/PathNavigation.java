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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * Walks the mob toward a point or an entity at its movement speed times the speed modifier, straight
 * while the line is open, else along a route found round what blocks it; done on arrival, at the end
 * of a route that falls short, when stopped, or when it makes no headway for a while.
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
    private BlockPos routeGoal;
    private List<BlockPos> route = List.of();
    private BlockPos waypoint;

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
            routeGoal = null;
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
        BlockPos via = lineOpen(targetX, targetZ) ? null : detour();
        if (via != null && via == route.get(route.size() - 1)
                && (via.m_123341_() != routeGoal.m_123341_() || via.m_123343_() != routeGoal.m_123343_())
                && Math.abs(via.m_123341_() + 0.5 - mob.m_20185_()) < ARRIVE_DISTANCE && Math.abs(via.m_123343_() + 0.5 - mob.m_20189_()) < ARRIVE_DISTANCE) {
            m_26573_();   // the end of a route that falls short of the target
            return;
        }
        if (via != waypoint) {
            waypoint = via;
            bestDistSqr = Double.MAX_VALUE;
        }
        double aimX = via == null ? targetX : via.m_123341_() + 0.5;
        double aimZ = via == null ? targetZ : via.m_123343_() + 0.5;
        if (via != null) distSqr = (aimX - mob.m_20185_()) * (aimX - mob.m_20185_()) + (aimZ - mob.m_20189_()) * (aimZ - mob.m_20189_());
        if (distSqr < bestDistSqr - 0.01) {
            bestDistSqr = distSqr;
            ticksWithoutProgress = 0;
        } else if (++ticksWithoutProgress > STUCK_TICKS) {
            m_26573_();
            return;
        }
        double dist = Math.sqrt(distSqr);
        if (dist < 1.0E-6) return;
        double dx = (aimX - mob.m_20185_()) / dist;
        double dz = (aimZ - mob.m_20189_()) / dist;
        // The last step ends just inside the arrival distance instead of overshooting it.
        double speed = Math.min(mob.m_21133_(Attributes.f_22279_) * speedModifier, via == null ? dist - arrive + 0.05 : dist);
        Vec3 v = mob.m_20184_();
        double vy = v.f_82480_;
        // Swimming mobs that may float rise toward a higher target.
        if (canFloat && (mob.m_20069_() || mob.m_20077_()) && targetY > mob.m_20186_()) vy = Math.max(vy, 0.04);
        mob.m_20334_(dx * speed, vy, dz * speed);
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        mob.m_146922_(yaw);
        mob.m_5618_(yaw);
    }

    /**
     * Whether the mob can walk straight to (x, z): no cell the line crosses (both side cells where it
     * crosses a corner) has its feet and the cell above both solid.
     */
    private boolean lineOpen(double x, double z) {
        double x0 = mob.m_20185_(), z0 = mob.m_20189_(), dx = x - x0, dz = z - z0;
        int feet = (int) Math.floor(mob.m_20186_() + 0.01);
        int cx = (int) Math.floor(x0), cz = (int) Math.floor(z0), ex = (int) Math.floor(x), ez = (int) Math.floor(z);
        int sx = dx > 0 ? 1 : -1, sz = dz > 0 ? 1 : -1;
        double stepX = Math.abs(1.0 / dx), stepZ = Math.abs(1.0 / dz);   // the line's length to cross one cell
        double tx = dx == 0 ? stepX : (sx > 0 ? cx + 1 - x0 : x0 - cx) * stepX;
        double tz = dz == 0 ? stepZ : (sz > 0 ? cz + 1 - z0 : z0 - cz) * stepZ;
        for (int n = Math.abs(ex - cx) + Math.abs(ez - cz); n > 0; n--) {
            if (Math.abs(tx - tz) < 1e-9) {
                if (wall(cx + sx, feet, cz) || wall(cx, feet, cz + sz)) return false;
                cx += sx; cz += sz; tx += stepX; tz += stepZ; n--;
            } else if (tx < tz) {
                cx += sx; tx += stepX;
            } else {
                cz += sz; tz += stepZ;
            }
            if (wall(cx, feet, cz)) return false;
        }
        return true;
    }

    private boolean wall(int x, int y, int z) {
        return solid(new BlockPos(x, y, z)) && solid(new BlockPos(x, y + 1, z));
    }

    /**
     * The cell to walk straight at while the line to the target is blocked: the farthest cell of the
     * route that lies in open line, or null (walk straight, and find a new route) when none does.
     */
    private BlockPos detour() {
        BlockPos goal = BlockPos.m_274561_(targetX, targetY, targetZ);
        if (!goal.equals(routeGoal)) {
            routeGoal = goal;
            route = findRoute(mob.m_20183_(), goal);
        }
        for (int i = route.size() - 1; i >= 0; i--) {
            BlockPos p = route.get(i);
            if (lineOpen(p.m_123341_() + 0.5, p.m_123343_() + 0.5)) return p;
        }
        routeGoal = null;   // off the route: a new one is found next tick
        return null;
    }

    /**
     * A* over the cells a mob can stand in (feet and head open, solid ground or water under the feet),
     * to the 8 cells round, one up or down to 3 below; diagonals only past two open sides. Visits at
     * most 16 × the follow range cells and, when the goal is not reached, ends at the visited cell
     * nearest to it.
     */
    private List<BlockPos> findRoute(BlockPos start, BlockPos goal) {
        int budget = (int) Math.floor(mob.m_21133_(Attributes.f_22277_) * 16.0);
        Map<BlockPos, BlockPos> from = new HashMap<>();
        Map<BlockPos, Double> cost = new HashMap<>();
        PriorityQueue<BlockPos> open = new PriorityQueue<>((a, b) -> Double.compare(
                cost.get(a) + dist(a, goal), cost.get(b) + dist(b, goal)));
        cost.put(start, 0.0);
        open.add(start);
        BlockPos best = start;
        while (!open.isEmpty() && budget-- > 0) {
            BlockPos p = open.poll();
            if (dist(p, goal) < dist(best, goal)) best = p;
            if (p.m_123341_() == goal.m_123341_() && p.m_123343_() == goal.m_123343_() && Math.abs(p.m_123342_() - goal.m_123342_()) <= 1) break;
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dz == 0 || dx != 0 && dz != 0 && (!open(p.m_7918_(dx, 0, 0)) || !open(p.m_7918_(0, 0, dz)))) continue;
                    BlockPos n = p.m_7918_(dx, 0, dz);
                    if (solid(n)) n = solid(p.m_6630_(2)) ? null : n.m_7494_();
                    for (int down = 0; n != null && down < 3 && !stand(n) && open(n); down++) n = n.m_7495_();
                    if (n == null || !stand(n)) continue;
                    double c = cost.get(p) + dist(p, n);
                    if (c < cost.getOrDefault(n, Double.MAX_VALUE)) {
                        open.remove(n);
                        cost.put(n, c);
                        from.put(n, p);
                        open.add(n);
                    }
                }
            }
        }
        List<BlockPos> path = new ArrayList<>();
        for (BlockPos p = best; p != null; p = from.get(p)) path.add(0, p);
        return path;
    }

    private static double dist(BlockPos a, BlockPos b) {
        double dx = a.m_123341_() - b.m_123341_(), dy = a.m_123342_() - b.m_123342_(), dz = a.m_123343_() - b.m_123343_();
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    private boolean solid(BlockPos p) {
        return Entity.isSolid(level.m_8055_(p));
    }

    private boolean open(BlockPos p) { return !solid(p) && !solid(p.m_7494_()); }

    private boolean stand(BlockPos p) { return open(p) && (solid(p.m_7495_()) || !level.m_8055_(p).m_60819_().m_76178_()); }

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
