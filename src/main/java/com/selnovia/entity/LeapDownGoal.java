package com.selnovia.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Makes the guard hop forward off a ledge when its path target is clearly lower, or when
 * stuckChecks exceeds 20, then waits out a cooldown before it may leap again.
 */
public class LeapDownGoal extends Goal {

    private final GuardEntity guard;

    private Vec3 leapDir = Vec3.f_82478_;
    private boolean leaping = false;
    private boolean leftGround = false;

    /**
     * Counts start checks rather than ticks, because it is only decremented inside the start
     * check.
     */
    private int cooldown = 0;
    private int leapTicks = 0;
    private int stuckChecks = 0;

    private double lastX = 0.0;
    private double lastZ = 0.0;

    public LeapDownGoal(GuardEntity guard) {
        this.guard = guard;
        // Only MOVE is claimed, so other movement goals are held off while a leap is in progress.
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Cooldown
        if (cooldown > 0) {
            cooldown--;
            return false;
        }

        // Must be on ground to initiate
        if (!grounded()) return false;

        // Not in a vehicle
        if (guard.m_20159_()) return false;

        // Do NOT leap in liquid
        if (guard.m_20069_() || guard.m_20077_()) return false;

        // Only handle actual walking problems, not every "no path" corner case
        PathNavigation nav = guard.m_21573_();
        if (nav.m_26571_()) return false;

        BlockPos tp = nav.m_26567_();
        if (tp == null || tp.equals(BlockPos.f_121853_)) return false;

        // Under 0.0025 squared, i.e. less than 0.05 blocks of horizontal movement since the last
        // start check, counts as a stuck check.
        double dx = guard.m_20185_() - lastX;
        double dz = guard.m_20189_() - lastZ;
        double moved2 = dx * dx + dz * dz;
        if (moved2 < 0.0025) stuckChecks++;
        else stuckChecks = 0;

        lastX = guard.m_20185_();
        lastZ = guard.m_20189_();

        // Clearly lower means the target block Y is more than one below the guard; at guard Y 70.0
        // a target at 68 qualifies, one at 69 does not.
        boolean targetLower = tp.m_123342_() < guard.m_20186_() - 1.0;

        // require "really stuck" OR "needs to descend clearly"
        if (!targetLower && stuckChecks <= 20) return false;

        Vec3 dir = safeLeapDir(tp);
        if (dir == null) return false;

        leapDir = dir;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return leaping;
    }

    @Override
    public void m_8056_() {
        leaping = true;
        leftGround = false;
        leapTicks = 0;

        // Navigation is halted first so the path follower does not replace the impulse velocity
        // set next.
        guard.m_21573_().m_26573_();

        // Leap impulse: forward and slightly up
        guard.m_20334_(leapDir.f_82479_ * 0.50, 0.18, leapDir.f_82481_ * 0.50);
    }

    @Override
    public void m_8037_() {
        leapTicks++;

        // leftGround stops the leap finishing on the first tick while the guard is still standing
        // on the ledge.
        if (!grounded()) leftGround = true;

        // If landed after jump, finish
        if (leaping && grounded() && leftGround) {
            leaping = false;
            leftGround = false;
            cooldown = 80; // 4s
        }

        // Safety: if something goes wrong, stop after ~6 seconds
        if (leaping && leapTicks > 120) {
            leaping = false;
            leftGround = false;
            cooldown = 40;
        }
    }

    @Override
    public void m_8041_() {
        leaping = false;
        leftGround = false;
    }

    private boolean grounded() {
        // Samples 0.1 below the feet, so standing exactly on a block top reads that block, not the
        // air above it.
        BlockPos feet = new BlockPos(
                Mth.m_14107_(guard.m_20185_()),
                Mth.m_14107_(guard.m_20186_() - 0.1),
                Mth.m_14107_(guard.m_20189_())
        );
        BlockState s = guard.m_9236_().m_8055_(feet);
        // Air, water, lava and the tagged blocks do not count as ground.
        return !s.m_60795_() && !s.m_60819_().m_205070_(FluidTags.f_13132_) && !s.m_60819_().m_205070_(FluidTags.f_13131_) && !s.m_204336_(BlockTags.f_278394_);
    }

    private Vec3 safeLeapDir(BlockPos tp) {
        Vec3 to = new Vec3(tp.m_123341_() + 0.5 - guard.m_20185_(), 0.0, tp.m_123343_() + 0.5 - guard.m_20189_());
        // A target straight above or below gives no horizontal direction, so no leap.
        if (to.m_82556_() < 1e-6) return null;

        to = to.m_82541_();
        // Tried in order: dominant axis, X only, Z only, diagonal. For to=(0.8,0,0.6) these are
        // (1,0,0), (1,0,0), (0,0,1), (0.707,0,0.707).
        Vec3[] cands = new Vec3[] {
                snap(to),
                new Vec3(Math.signum(to.f_82479_), 0, 0),
                new Vec3(0, 0, Math.signum(to.f_82481_)),
                new Vec3(Math.signum(to.f_82479_), 0, Math.signum(to.f_82481_)).m_82541_()
        };

        for (Vec3 d : cands) {
            // A zero sign on one axis yields a zero candidate, which is skipped.
            if (d.m_82556_() < 1e-6) continue;
            if (canLeap(d)) return d.m_82541_();
        }
        return null;
    }

    private Vec3 snap(Vec3 v) {
        double ax = Math.abs(v.f_82479_);
        double az = Math.abs(v.f_82481_);
        int sx = v.f_82479_ > 0 ? 1 : (v.f_82479_ < 0 ? -1 : 0);
        int sz = v.f_82481_ > 0 ? 1 : (v.f_82481_ < 0 ? -1 : 0);
        // Ties go to the X axis.
        if (ax >= az) return new Vec3(sx, 0, 0);
        return new Vec3(0, 0, sz);
    }

    private boolean canLeap(Vec3 dir) {
        // Looks at the column one block ahead; a diagonal reaches about 0.71 along each axis.
        int fx = Mth.m_14107_(guard.m_20185_() + dir.f_82479_);
        int fz = Mth.m_14107_(guard.m_20189_() + dir.f_82481_);
        int feetY = Mth.m_14107_(guard.m_20186_());

        Level level = guard.m_9236_();

        // Front feet space must be air
        if (!level.m_8055_(new BlockPos(fx, feetY, fz)).m_60795_()) return false;

        // Find the first non-air block below; it must be safe to land on
        int landing = Integer.MIN_VALUE;
        // The first non-air block below decides: if it is unsafe the scan stops with no landing.
        for (int y = feetY - 1; y > level.m_141937_(); y--) {
            BlockState s = level.m_8055_(new BlockPos(fx, y, fz));
            if (s.m_60795_()) continue;
            if (safeGround(s)) landing = y;
            break;
        }
        if (landing == Integer.MIN_VALUE) return false;

        // Not a tiny "almost 1" step: need at least 2 blocks drop
        return feetY - landing >= 2;
    }

    private boolean safeGround(BlockState s) {
        if (s.m_60795_()) return false;
        if (s.m_60819_().m_205070_(FluidTags.f_13132_)) return false;  // lava
        if (s.m_60819_().m_205070_(FluidTags.f_13131_)) return false;  // water
        if (s.m_204336_(BlockTags.f_278394_)) return false;
        if (s.m_60734_() instanceof DoorBlock) return false;
        if (s.m_60734_() instanceof TrapDoorBlock) return false;
        return true;
    }
}
