/*
 * Walks wall guards round a loop of points one block inside the wMinX..wMaxX, wMinZ..wMaxZ
 * rectangle, for as long as m_5448_() is null. m_8056_ rebuilds the loop with heightmap heights,
 * finds the point nearest home and shifts the cursor by half the loop length times wallTeam.
 * Captains advance the cursor by one point whenever target is null, m_26571_() is true or 140
 * ticks have passed. Members look every 40 ticks for a live WALL_GUARD captain with the same
 * homeX, homeZ and wallTeam and line up 1.5 blocks apart behind it; when there is none, they
 * advance the same cursor themselves.
 */
package com.selnovia.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 城墙守卫的巡逻逻辑，按 wall cohort（homeX × homeZ × wallTeam）分两种行为：
 *  - **队长**：沿围墙矩形的**内侧边缘**依次走过一圈目标点，
 *    每隔 3 格取一个点。起点按 wallTeam 错开半圈点数。
 *  - **队员**：跟随自己 cohort 的队长，在队长身后排成一列；
 *    找不到队长时自己沿同一圈目标点巡逻。
 */
public class WallPatrolGoal extends Goal {
    private final GuardEntity guard;
    private final double speed;
    private final int wMinX, wMaxX, wMinZ, wMaxZ;
    private final int homeX, homeY, homeZ;
    private final int wallTeam;

    /**
     * buildRing never leaves this empty, so the modulo by ring.size() never divides by zero.
     */
    private List<BlockPos> ring = new ArrayList<>();
    private int ringCursor = 0;
    private BlockPos target = null;
    private int timeout = 0;

    // follower 行为
    private GuardEntity cachedCaptain = null;
    private int myIndex = 0;
    private int searchCooldown = 0;

    public WallPatrolGoal(GuardEntity guard, double speed,
            int wMinX, int wMaxX, int wMinZ, int wMaxZ,
            int homeX, int homeY, int homeZ,
            int wallTeam) {
        this.guard = guard;
        this.speed = speed;
        this.wMinX = wMinX;
        this.wMaxX = wMaxX;
        this.wMinZ = wMinZ;
        this.wMaxZ = wMaxZ;
        this.homeX = homeX;
        this.homeY = homeY;
        this.homeZ = homeZ;
        this.wallTeam = wallTeam;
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
        buildRing();
        int nearest = 0;
        double best = Double.MAX_VALUE;
        // Distance is squared and horizontal from home; on a tie, the earlier point wins.
        for (int i = 0; i < ring.size(); i++) {
            double dx = ring.get(i).m_123341_() - homeX;
            double dz = ring.get(i).m_123343_() - homeZ;
            double d = dx * dx + dz * dz;
            if (d < best) {
                best = d;
                nearest = i;
            }
        }
        // Example: 10 points, nearest 3 and wallTeam 1 gives cursor 8; wallTeam 2 adds a full
        // loop, giving cursor 3 again.
        int phase = (ring.size() / 2) * wallTeam;
        ringCursor = (nearest + phase) % ring.size();
        // The first tick repicks, and a pick advances the cursor before reading it, so the first
        // point visited is the one after ringCursor.
        target = null;
        timeout = 0;
        if (!guard.isCaptain()) {
            searchCooldown = 0;
            cachedCaptain = null;
        }
    }

    @Override
    public void m_8037_() {
        if (guard.isCaptain()) {
            if (target == null
                    || guard.m_21573_().m_26571_()
                    || --timeout <= 0) {
                ringCursor = (ringCursor + 1) % ring.size();
                BlockPos p = ring.get(ringCursor);
                target = p;
                guard.m_21573_().m_26519_(p.m_123341_() + 0.5, p.m_123342_(), p.m_123343_() + 0.5, speed);
                timeout = 140;
            }
        } else {
            memberTick();
        }
    }

    /** 跟随自己 cohort 的队长；队形为队长"正后方"一列。 */
    private void memberTick() {
        if (searchCooldown-- <= 0 || cachedCaptain == null
                || !cachedCaptain.m_6084_()
                || !cachedCaptain.isCaptain()) {
            refreshCaptainAndIndex();
            searchCooldown = 40; // ~2 秒
        }

        // Without a captain, a member moves its own cursor exactly as a captain does.
        if (cachedCaptain == null) {
            if (target == null
                    || guard.m_21573_().m_26571_()
                    || --timeout <= 0) {
                ringCursor = (ringCursor + 1) % ring.size();
                BlockPos p = ring.get(ringCursor);
                target = p;
                guard.m_21573_().m_26519_(p.m_123341_() + 0.5, p.m_123342_(), p.m_123343_() + 0.5, speed);
                timeout = 140;
            }
            return;
        }

        Vec3 dir = captainBackwardDir(cachedCaptain);
        double spacing = 1.5;
        Vec3 cap = cachedCaptain.m_20182_();
        Vec3 tgt = cap.m_82549_(dir.m_82490_(spacing * (myIndex + 1)));

        // Y always comes from the heightmap at the target column.
        int y = guard.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                BlockPos.m_274561_(tgt.f_82479_, 0.0, tgt.f_82481_)).m_123342_() + 1;
        guard.m_21573_().m_26519_(tgt.f_82479_, y, tgt.f_82481_, speed);
    }

    /**
     * Unlike the village search, this one also filters on home and wallTeam. The last live captain
     * in the list wins, and myIndex is left unchanged when none is found.
     */
    private void refreshCaptainAndIndex() {
        AABB area = new AABB(wMinX, guard.m_9236_().m_141937_(),
                wMinZ, wMaxX,
                guard.m_9236_().m_151558_(),
                wMaxZ);
        List<GuardEntity> members = guard.m_9236_().m_45976_(GuardEntity.class, area);

        GuardEntity cap = null;
        List<GuardEntity> others = new ArrayList<>();
        for (GuardEntity g : members) {
            if (g == guard)
                continue;
            if (g.m_6095_() != ModEntityTypes.WALL_GUARD.get())
                continue;
            if (g.getHomeX() != homeX || g.getHomeZ() != homeZ
                    || g.getWallTeam() != wallTeam)
                continue;
            if (g.isCaptain() && g.m_6084_()) {
                cap = g;
                continue;
            }
            others.add(g);
        }
        if (cap != null) {
            others.add(guard);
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

    /**
     * Returns the reverse of the captain's horizontal velocity, or of m_20156_ when the captain is
     * still, falling back to (0, 0, -1).
     */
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
     * 在围墙矩形的**内侧边缘**生成一圈目标点；为空时退回 home。
     */
    private void buildRing() {
        // The home point is added only if all four edges produce nothing, which happens when both
        // the x span and the z span are under 2.
        ring.clear();
        int step = 3;
        // Points run round the rectangle, one edge after the other (north, east, south, west), so
        // consecutive targets lie along the wall. With wMinX 0 and wMaxX 10, x takes 1, 4 and 7
        // on the way east and 9, 6, 3 on the way back. Corner points can appear on both edges.
        for (int x = wMinX + 1; x <= wMaxX - 1; x += step) {
            ring.add(pt(x, wMinZ + 1));
        }
        for (int z = wMinZ + 1; z <= wMaxZ - 1; z += step) {
            ring.add(pt(wMaxX - 1, z));
        }
        for (int x = wMaxX - 1; x >= wMinX + 1; x -= step) {
            ring.add(pt(x, wMaxZ - 1));
        }
        for (int z = wMaxZ - 1; z >= wMinZ + 1; z -= step) {
            ring.add(pt(wMinX + 1, z));
        }
        if (ring.isEmpty()) {
            ring.add(new BlockPos(homeX, homeY, homeZ));
        }
    }

    /**
     * Places a point one block above the heightmap top at x, z.
     */
    private BlockPos pt(int x, int z) {
        int y = guard.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                new BlockPos(x, 0, z)).m_123342_() + 1;
        return new BlockPos(x, y, z);
    }
}
