/*
 * Runs a guard's idle patrol for as long as guard.m_5448_() is null, choosing one of four
 * behaviours on each tick from isTowerGuard and isCaptain. Ordinary captains walk to points near
 * house centres or to random points in the minX..maxX, minZ..maxZ box, and pick a new point when
 * the current one ends or times out. Ordinary members find a live village-guard captain every 40
 * ticks and line up behind it. Tower captains cycle through four states: a ring around home, a
 * climb to getTowerTopY, a small ring on top, and the walk back home. Tower members keep close to
 * their tower captain and fall back to the ring when they stop closing in. All paths share target,
 * timeout and patrolAngle, which m_8056_ resets.
 */
package com.selnovia.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 村庄巡逻（按 cohort 拆两套行为）：
 *  - 队长：
 *      · 普通村庄守卫：在房屋点之间或范围内随机巡逻，到达、寻路结束或超时后换目标
 *      · 塔楼守卫（有 homeX）：地面巡逻 ↔ 直梯上顶 ↔ 顶部巡逻 ↔ 直梯下地面，循环
 *  - 队员（普通守卫 / 塔楼成员）：跟随本 cohort 的队长，找不到队长时自行巡逻
 */
public class VillagePatrolGoal extends Goal {

    private final GuardEntity guard;
    private final double speed;

    private final int minX, maxX;
    private final int minZ, maxZ;
    /**
     * Used only for random-box targets and ordinary follower targets; groundRingPick always takes
     * the heightmap height.
     */
    private final int flatY; // < 0 = 用 heightmap
    private final int homeX, homeY, homeZ;
    /**
     * Only homeX is tested, so Integer.MIN_VALUE in homeX alone marks "no home"; the shorter
     * constructors pass it.
     */
    private final boolean hasHome;

    /**
     * When null or empty, pickNewTarget always falls back to the random box.
     */
    private final List<BlockPos> houseCenters; // 可空

    /**
     * A null target forces a new pick on the next repick check.
     */
    private BlockPos target = null;
    /**
     * Counts down only on ticks where target is set and m_26571_() is false, because || stops
     * evaluating before the decrement.
     */
    private int timeout = 0;
    /**
     * In radians; it accumulates without wrapping, which cos and sin tolerate.
     */
    private double patrolAngle = 0.0;
    /**
     * Incremented without bound and reduced modulo the list size where it is used.
     */
    private int houseCycle = 0;          // 房屋点循环索引

    // ---- follower 行为 ----
    private GuardEntity cachedCaptain = null;
    /**
     * Left unchanged when a refresh finds no captain.
     */
    private int myIndex = 0;         // 在按实体 id 排序的队员中的位置（从 0 起）
    private int searchCooldown = 0;

    // ---- tower mode (仅队长使用) ----
    private static final int TS_GROUND = 0;
    private static final int TS_UP = 1;
    private static final int TS_TOP = 2;
    private static final int TS_DOWN = 3;
    /**
     * Each limit is a tick count: 600 on the ground before trying to climb, 400 to reach the top,
     * 300 on top and 400 to get back down.
     */
    private static final int TOWER_GROUND_RING_TICKS = 600;
    private static final int TOWER_UP_TIMEOUT = 400;
    private static final int TOWER_TOP_RING_TICKS = 300;
    private static final int TOWER_DOWN_TIMEOUT = 400;

    private int towerState = TS_GROUND;
    private int towerStateTimer = 0;
    private BlockPos towerTopNav = null;     // 直梯顶端站点
    /**
     * Used as the top ring's centre, so a climb that timed out still circles the spot where the
     * captain stopped.
     */
    private BlockPos towerTopCenter = null;  // 进入顶部时的位置作为环形中心

    // ---- follower 行为（塔楼模式，绝对距离贴队长） ----
    private GuardEntity cachedTowerCaptain = null;
    private int towerSearchCd = 0;
    /**
     * -1 means no previous sample, so the first tick after a reset is never counted as stuck.
     */
    private double lastCapDist = -1.0;
    private int towerStuckTicks = 0;
    /**
     * While positive, towerMemberTick patrols on its own instead of following.
     */
    private int towerFallbackTicks = 0;

    /**
     * Builds a goal with no home and no house list: hasHome is false and only the random box is
     * used.
     */
    public VillagePatrolGoal(GuardEntity guard, double speed,
            int minX, int maxX, int minZ, int maxZ, int flatY) {
        this(guard, speed, minX, maxX, minZ, maxZ, flatY,
                Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, null);
    }

    public VillagePatrolGoal(GuardEntity guard, double speed,
            int minX, int maxX, int minZ, int maxZ, int flatY,
            List<BlockPos> houseCenters) {
        this(guard, speed, minX, maxX, minZ, maxZ, flatY,
                Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, houseCenters);
    }

    public VillagePatrolGoal(GuardEntity guard, double speed,
            int minX, int maxX, int minZ, int maxZ, int flatY,
            int homeX, int homeY, int homeZ) {
        this(guard, speed, minX, maxX, minZ, maxZ, flatY, homeX, homeY, homeZ, null);
    }

    /**
     * All other constructors delegate here; houseCenters is stored as given, not copied.
     */
    public VillagePatrolGoal(GuardEntity guard, double speed,
            int minX, int maxX, int minZ, int maxZ, int flatY,
            int homeX, int homeY, int homeZ,
            List<BlockPos> houseCenters) {
        this.guard = guard;
        this.speed = speed;
        this.minX = minX;
        this.maxX = maxX;
        this.minZ = minZ;
        this.maxZ = maxZ;
        this.flatY = flatY;
        this.homeX = homeX;
        this.homeY = homeY;
        this.homeZ = homeZ;
        this.hasHome = (homeX != Integer.MIN_VALUE);
        this.houseCenters = houseCenters;
    }

    @Override
    public boolean m_8036_() {
        return guard.m_5448_() == null;
    }

    @Override
    public boolean m_8045_() {
        return guard.m_5448_() == null;
    }

    @Override
    public void m_8056_() {
        if (guard.isTowerGuard()) {
            // A random start angle between 0 and 2π keeps tower guards from all starting at the
            // same ring point.
            patrolAngle = guard.m_217043_().m_188500_() * Math.PI * 2.0;
            towerState = TS_GROUND;
            towerStateTimer = 0;
            timeout = 0;
            towerTopNav = null;
            towerTopCenter = null;
            towerSearchCd = 0;
            cachedTowerCaptain = null;
            // 重置 stuck 检测
            lastCapDist = -1.0;
            towerStuckTicks = 0;
            towerFallbackTicks = 0;
            // 有 home 时由状态机自行选目标；没有 home 时先预选一个随机目标
            if (!hasHome)
                pickNewTarget();
            return;
        }
        // 队长：先预选一个目标；队员：清空缓存，下一 tick 立即重新搜队长。
        if (guard.isCaptain()) {
            pickNewTarget();
        } else {
            searchCooldown = 0;
            cachedCaptain = null;
        }
    }

    @Override
    public void m_8037_() {
        if (guard.isTowerGuard()) {
            if (guard.isCaptain())
                captainTowerPatrol();
            else
                towerMemberTick();
            return;
        }

        if (guard.isCaptain()) {
            // All three triggers share one check; the short-circuit means timeout does not
            // decrease on ticks where a repick is already due.
            if (target == null
                    || guard.m_21573_().m_26571_()
                    || --timeout <= 0) {
                pickNewTarget();
            }
        } else {
            memberTick();
        }
    }

    // ========================================================================
    // 塔楼队长：地面 ↔ 直梯上 ↔ 顶部 ↔ 直梯下 状态机
    // ========================================================================
    private void captainTowerPatrol() {
        // A topY of 0 or less disables climbing, so the captain stays in the ground ring.
        int topY = guard.getTowerTopY();
        switch (towerState) {
            case TS_GROUND:
                if (!hasHome) {
                    fallbackRandomPatrol();
                    break;
                }
                // The captain first walks back to within 5 blocks of home; the ground timer does
                // not advance on these ticks.
                if (!isNearHome()) {
                    pickHomeTarget();
                    break;
                }
                if (target == null
                        || guard.m_21573_().m_26571_()
                        || --timeout <= 0) {
                    groundRingPick();
                }
                // After 601 ticks near home, the captain tries to climb. If no top spot is
                // accepted, the timer resets and the climb is tried again 600 ticks later.
                if (++towerStateTimer > TOWER_GROUND_RING_TICKS) {
                    if (topY > 0 && chooseTowerTopNav()) {
                        towerState = TS_UP;
                        towerStateTimer = 0;
                    } else {
                        towerStateTimer = 0;
                    }
                }
                break;

            case TS_UP:
                if (towerTopNav == null) {
                    towerState = TS_GROUND;
                    towerStateTimer = 0;
                    break;
                }
                // Either reaching the spot (within 2.5 horizontally and 3 vertically) or running
                // out of time enters the top ring. On a timeout, the current position becomes the
                // ring centre.
                if (arrivedAt(towerTopNav, 2.5, 3.0)) {
                    enterTopRing();
                } else if (++towerStateTimer > TOWER_UP_TIMEOUT) {
                    enterTopRing();
                }
                break;

            case TS_TOP:
                if (target == null
                        || guard.m_21573_().m_26571_()
                        || --timeout <= 0) {
                    topRingPick();
                }
                // Setting timeout to 0 makes the first DOWN tick send the captain home at once.
                if (++towerStateTimer > TOWER_TOP_RING_TICKS) {
                    towerState = TS_DOWN;
                    towerStateTimer = 0;
                    timeout = 0;
                }
                break;

            case TS_DOWN:
                if (target == null
                        || guard.m_21573_().m_26571_()
                        || --timeout <= 0) {
                    if (hasHome)
                        guard.m_21573_().m_26519_(homeX + 0.5, homeY, homeZ + 0.5, speed);
                    // target still holds the last top-ring point, so the call to home is repeated
                    // only when m_26571_() is true or every 200 ticks.
                    timeout = 200;
                }
                // arrivedAtHome also measures height (within 3), so a top spot above the home
                // column does not count.
                if (arrivedAtHome(2.5) || ++towerStateTimer > TOWER_DOWN_TIMEOUT) {
                    towerState = TS_GROUND;
                    towerStateTimer = 0;
                    timeout = 0;
                }
                break;
        }
    }

    private void enterTopRing() {
        towerTopCenter = guard.m_20183_();
        towerState = TS_TOP;
        towerStateTimer = 0;
        timeout = 0;
    }

    /** 在 home 周围若干偏移处依次尝试导航到顶面（topY），全部失败返回 false。 */
    private boolean chooseTowerTopNav() {
        int topY = guard.getTowerTopY();
        int cx = guard.getHomeX();
        int cz = guard.getHomeZ();
        int[][] tries = {{0, 0}, {1, 0}, {-1, 0}, {0, 1}, {0, -1}, {2, 0}, {-2, 0}, {0, 2}, {0, -2}};
        for (int[] d : tries) {
            BlockPos p = new BlockPos(cx + d[0], topY, cz + d[1]);
            if (guard.m_21573_().m_26519_(p.m_123341_() + 0.5, p.m_123342_(), p.m_123343_() + 0.5, speed)) {
                towerTopNav = p;
                return true;
            }
        }
        towerTopNav = null;
        return false;
    }

    /** 地面环形：绕 home 3 格半径。 */
    private void groundRingPick() {
        // Each step adds 0.5 plus 0.7 times m_188500_(). With r 3 and an angle of 1.0, cos gives
        // 1.62 → 2 and sin gives 2.52 → 3, so the target is home + (2, 3).
        patrolAngle += 0.5 + guard.m_217043_().m_188500_() * 0.7;
        double r = 3.0;
        int tx = guard.getHomeX() + (int) Math.round(Math.cos(patrolAngle) * r);
        int tz = guard.getHomeZ() + (int) Math.round(Math.sin(patrolAngle) * r);
        int ty = groundYAt(tx, tz);
        target = new BlockPos(tx, ty, tz);
        guard.m_21573_().m_26519_(tx + 0.5, ty, tz + 0.5, speed);
        // 100 ticks before a new point is chosen even if the current one is not reached.
        timeout = 100;
    }

    /** 顶面小环：1.5 格半径。中心是 towerTopCenter，未记录时用 home。 */
    private void topRingPick() {
        // With r 1.5 and an angle of 1.0, the offsets round to (1, 1) around the centre.
        patrolAngle += 0.5 + guard.m_217043_().m_188500_() * 0.7;
        double r = 1.5;
        int cx = (towerTopCenter != null) ? towerTopCenter.m_123341_() : guard.getHomeX();
        int cz = (towerTopCenter != null) ? towerTopCenter.m_123343_() : guard.getHomeZ();
        int tx = cx + (int) Math.round(Math.cos(patrolAngle) * r);
        int tz = cz + (int) Math.round(Math.sin(patrolAngle) * r);
        // Y is always the tower top height, not a heightmap height.
        int ty = guard.getTowerTopY();
        target = new BlockPos(tx, ty, tz);
        guard.m_21573_().m_26519_(tx + 0.5, ty, tz + 0.5, speed);
        timeout = 100;
    }

    /** 没 home 时的回退：普通随机巡逻。 */
    private void fallbackRandomPatrol() {
        if (target == null
                || guard.m_21573_().m_26571_()
                || --timeout <= 0) {
            pickNewTarget();
        }
    }

    /**
     * Horizontal distance is taken from the block centre; vertical distance from the block's lower
     * Y.
     */
    private boolean arrivedAt(BlockPos t, double hTol, double vTol) {
        double dx = guard.m_20185_() - (t.m_123341_() + 0.5);
        double dz = guard.m_20189_() - (t.m_123343_() + 0.5);
        double dy = guard.m_20186_() - t.m_123342_();
        return Math.sqrt(dx * dx + dz * dz) <= hTol && Math.abs(dy) <= vTol;
    }

    /**
     * The vertical tolerance is always 3, whatever tol is.
     */
    private boolean arrivedAtHome(double tol) {
        return arrivedAt(new BlockPos(homeX, homeY, homeZ), tol, 3.0);
    }

    private int groundYAt(int x, int z) {
        // Returns one block above the highest block at x, z under this heightmap type.
        return guard.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                new BlockPos(x, 0, z)).m_123342_() + 1;
    }

    // ========================================================================
    // 塔楼 follower：绝对距离模型追塔楼队长
    //   1) 每 ~2s 重拉一次同 home 的塔楼队长；
    //   2) 目标点 = 从队长朝自身方向 1.6 格，即贴在队长身旁；
    //   3) 卡死检测：距队长距离 6s 没下降 → 临时退回环绕巡逻 100 tick。
    // ========================================================================
    private void towerMemberTick() {
        // 卡死后短暂退回环绕巡逻
        if (towerFallbackTicks > 0) {
            towerFallbackTicks--;
            // The fallback uses the same three-step order as the no-captain case below: no home
            // means random patrol, away from home means walk home, otherwise the ground ring.
            if (!hasHome) {
                fallbackRandomPatrol();
            } else if (!isNearHome()) {
                pickHomeTarget();
            } else if (target == null
                    || guard.m_21573_().m_26571_()
                    || --timeout <= 0) {
                groundRingPick();
            }
            return;
        }

        // 1) 拉同 cohort（homeX/homeZ 桶）的 tower 队长
        if (towerSearchCd-- <= 0 || cachedTowerCaptain == null
                || !cachedTowerCaptain.m_6084_()
                || !cachedTowerCaptain.isCaptain()
                || cachedTowerCaptain.getHomeX() != guard.getHomeX()
                || cachedTowerCaptain.getHomeZ() != guard.getHomeZ()) {
            refreshTowerCaptain();
            towerSearchCd = 40; // ~2 秒重拉
        }

        // 2) 没找到队长 → 退回 ring 巡逻
        if (cachedTowerCaptain == null) {
            if (!hasHome)
                fallbackRandomPatrol();
            else if (!isNearHome())
                pickHomeTarget();
            else if (target == null
                    || guard.m_21573_().m_26571_()
                    || --timeout <= 0)
                groundRingPick();
            return;
        }

        // 3) 算目标 nav：从队长朝自身方向 1.6 格
        Vec3 cap = cachedTowerCaptain.m_20182_();
        Vec3 me = guard.m_20182_();
        double dx = me.f_82479_ - cap.f_82479_;
        double dz = me.f_82481_ - cap.f_82481_;
        double len = Math.sqrt(dx * dx + dz * dz);
        Vec3 tgt;
        // Example: member at x 5 and captain at x 0 on the same z gives dx 5 and len 5, so the
        // target is x 1.6 at the captain's Y. The captain's Y is used, so on the tower top the
        // member aims at top height. When they overlap, it aims at the captain's own position.
        if (len < 0.01) {
            tgt = new Vec3(cap.f_82479_, cap.f_82480_, cap.f_82481_);
        } else {
            tgt = new Vec3(cap.f_82479_ + dx / len * 1.6, cap.f_82480_, cap.f_82481_ + dz / len * 1.6);
        }
        guard.m_21573_().m_26519_(tgt.f_82479_, tgt.f_82480_, tgt.f_82481_, speed);

        // 4) 卡死检测：距队长距离没缩小 ≥6s → fallback 巡逻一阵
        double capDist = me.m_82554_(cap);
        // A tick counts as stuck unless the distance dropped by at least 0.05, or the member is
        // already within 2.5 of the captain (the 1.6 spot beside him, with room to keep pace).
        if (lastCapDist >= 0 && capDist > 2.5 && capDist > lastCapDist - 0.05) {
            // The counter must pass 120, so the 121st stuck tick in a row triggers 100 ticks of
            // fallback.
            if (++towerStuckTicks > 120) {
                towerStuckTicks = 0;
                towerFallbackTicks = 100;
            }
        } else {
            towerStuckTicks = 0;
        }
        // Not updated during fallback ticks (they return early), so the first comparison
        // afterwards uses the distance from before the fallback.
        lastCapDist = capDist;
    }

    /** 找同 home 桶中第一个存活的 tower 队长，写入 cachedTowerCaptain。 */
    private void refreshTowerCaptain() {
        int hx = guard.getHomeX();
        int hz = guard.getHomeZ();
        AABB area = new AABB(minX, guard.m_9236_().m_141937_(),
                minZ, maxX,
                guard.m_9236_().m_151558_(),
                maxZ);
        List<GuardEntity> guards = guard.m_9236_().m_45976_(GuardEntity.class, area);
        GuardEntity cap = null;
        for (GuardEntity g : guards) {
            if (g == guard)
                continue;
            if (g.m_6095_() != ModEntityTypes.TOWER_GUARD.get())
                continue;
            if (g.getHomeX() != hx || g.getHomeZ() != hz)
                continue;
            if (g.isCaptain() && g.m_6084_()) {
                cap = g;
                break;
            }
        }
        cachedTowerCaptain = cap;
    }

    private boolean isNearHome() {
        if (!hasHome)
            return false;
        double dx = guard.m_20185_() - (homeX + 0.5);
        double dz = guard.m_20189_() - (homeZ + 0.5);
        // 25 is 5 squared: within 5 blocks horizontally of the home block's centre.
        return dx * dx + dz * dz <= 25.0;
    }

    private void pickHomeTarget() {
        target = new BlockPos(homeX, homeY, homeZ);
        guard.m_21573_().m_26519_(homeX + 0.5, homeY, homeZ + 0.5, speed);
        // Walking home gets 400 ticks before the next repick.
        timeout = 400;
    }

    // ========================================================================
    // 队长：房屋间 / 全局随机巡逻
    // ========================================================================
    private void pickNewTarget() {
        RandomSource rand = guard.m_217043_();

        // 70% 概率走房屋点
        if (houseCenters != null && !houseCenters.isEmpty() && rand.m_188501_() < 0.7f) {
            BlockPos h = houseCenters.get(houseCycle % houseCenters.size());
            houseCycle++;
            int ox = randRange(rand, -2, 2); // ±2
            int oz = randRange(rand, -2, 2);
            int hx = h.m_123341_() + ox;
            int hz = h.m_123343_() + oz;
            int hy = groundYAt(hx, hz);
            target = new BlockPos(hx, hy, hz);
            guard.m_21573_().m_26519_(hx + 0.5, hy, hz + 0.5, speed);
            timeout = 200; // 10 秒
            return;
        }

        // 回退：全局随机矩形
        int x = randRange(rand, minX, maxX);
        int z = randRange(rand, minZ, maxZ);
        int y = (flatY >= 0)
                ? flatY
                : guard.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        new BlockPos(x, 0, z)).m_123342_() + 1;
        target = new BlockPos(x, y, z);
        guard.m_21573_().m_26519_(target.m_123341_(), target.m_123342_(), target.m_123343_(), speed);
        timeout = 240; // 12 秒
    }

    // ========================================================================
    // 队员：在队长身后排成一列
    //   • 队长速度向量反方向（无速度时用朝向反方向）为排队方向；
    //   • 队员按实体 id 排序得到索引 i，站在距队长 (i + 1) * spacing 处。
    // ========================================================================
    private void memberTick() {
        if (searchCooldown-- <= 0 || cachedCaptain == null
                || !cachedCaptain.m_6084_()
                || !cachedCaptain.isCaptain()) {
            refreshCaptainAndIndex();
            searchCooldown = 40; // ~2 秒
        }

        if (cachedCaptain == null) {
            if (target == null
                    || guard.m_21573_().m_26571_()
                    || --timeout <= 0) {
                pickNewTarget();
            }
            return;
        }

        Vec3 dir = captainBackwardDir(cachedCaptain);
        double spacing = 1.5;
        Vec3 cap = cachedCaptain.m_20182_();
        // Example: myIndex 2 puts the target 1.5 × 3 = 4.5 blocks behind the captain along dir.
        Vec3 tgt = cap.m_82549_(dir.m_82490_(spacing * (myIndex + 1)));

        int y = (flatY >= 0)
                ? flatY
                : guard.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        BlockPos.m_274561_(tgt.f_82479_, 0.0, tgt.f_82481_)).m_123342_() + 1;
        guard.m_21573_().m_26519_(tgt.f_82479_, y, tgt.f_82481_, speed);
    }

    /**
     * 在范围内重新搜存活的队长，并把其余队员按实体 id 排序，
     * 求出本守卫在队列中的索引。
     */
    private void refreshCaptainAndIndex() {
        AABB area = new AABB(minX, guard.m_9236_().m_141937_(),
                minZ, maxX,
                guard.m_9236_().m_151558_(),
                maxZ);
        List<GuardEntity> members = guard.m_9236_().m_45976_(GuardEntity.class, area);

        GuardEntity cap = null;
        List<GuardEntity> others = new ArrayList<>();
        for (GuardEntity g : members) {
            if (g == guard)
                continue;
            if (g.m_6095_() != ModEntityTypes.VILLAGE_GUARD.get())
                continue;
            if (g.isCaptain() && g.m_6084_()) {
                cap = g;
                continue;
            }
            others.add(g);
        }
        if (cap != null) {
            others.add(guard);
            // Sorting by m_19879_ gives each member a stable slot, so two members never aim for
            // the same spot behind the captain.
            others.sort(Comparator.comparingInt(Entity::m_19879_));
            int idx = 0;
            for (GuardEntity g : others) {
                if (g == guard) {
                    myIndex = idx;
                    break;
                }
                idx++;
            }
        }
        cachedCaptain = cap;
    }

    /** 队长反方向单位向量；静止时用朝向反方向兜底。 */
    private Vec3 captainBackwardDir(GuardEntity cap) {
        Vec3 vel = cap.m_20184_();
        double hx = vel.f_82479_;
        double hz = vel.f_82481_;
        if (hx * hx + hz * hz > 0.0001) {
            double len = Math.sqrt(hx * hx + hz * hz);
            return new Vec3(-hx / len, 0, -hz / len);
        }
        Vec3 fwd = cap.m_20156_();
        Vec3 horiz = new Vec3(fwd.f_82479_, 0, fwd.f_82481_);
        if (horiz.m_82556_() < 1e-6)
            horiz = new Vec3(0, 0, 1);
        horiz = horiz.m_82541_();
        return new Vec3(-horiz.f_82479_, 0, -horiz.f_82481_);
    }

    /**
     * Both ends are included: for -2..2 the span passed to m_188503_ is 5.
     */
    private int randRange(RandomSource rand, int lo, int hi) {
        if (hi < lo) {
            int t = lo;
            lo = hi;
            hi = t;
        }
        return lo + rand.m_188503_(hi - lo + 1);
    }
}
