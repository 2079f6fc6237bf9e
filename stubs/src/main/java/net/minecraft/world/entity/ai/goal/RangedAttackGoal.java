// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Walks toward the target until it is within the attack radius and seen for 5 ticks; fires when the
 * attack timer runs out and the target is in sight, at any distance (out of sight, the shot is skipped
 * and the timer starts again). Ticks every tick.
 */
public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final RangedAttackMob rangedAttackMob;
    private final double speedModifier;
    private final int attackIntervalMin;
    private final int attackIntervalMax;
    private final float attackRadius;
    private final float attackRadiusSqr;
    private LivingEntity target;
    private int attackTime = -1;
    private int seeTime;

    public RangedAttackGoal(RangedAttackMob rangedAttackMob, double speedModifier, int attackInterval, float attackRadius) {
        this(rangedAttackMob, speedModifier, attackInterval, attackInterval, attackRadius);
    }

    public RangedAttackGoal(RangedAttackMob rangedAttackMob, double speedModifier, int attackIntervalMin, int attackIntervalMax, float attackRadius) {
        if (!(rangedAttackMob instanceof Mob m)) {
            throw new IllegalArgumentException("RangedAttackGoal requires Mob implements RangedAttackMob");
        }
        this.mob = m;
        this.rangedAttackMob = rangedAttackMob;
        this.speedModifier = speedModifier;
        this.attackIntervalMin = attackIntervalMin;
        this.attackIntervalMax = attackIntervalMax;
        this.attackRadius = attackRadius;
        this.attackRadiusSqr = attackRadius * attackRadius;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity t = mob.m_5448_();
        if (t != null && t.m_6084_()) {
            target = t;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return m_8036_() || (target != null && target.m_6084_() && !mob.m_21573_().m_26571_());
    }

    @Override
    public void m_8041_() {
        target = null;
        seeTime = 0;
        attackTime = -1;
    }

    @Override
    public boolean m_183429_() { return true; }

    @Override
    public void m_8037_() {
        if (target == null) return;
        double distSqr = mob.m_20280_(target);
        boolean seen = canSee(target);
        seeTime = seen ? seeTime + 1 : 0;
        if (distSqr <= attackRadiusSqr && seeTime >= 5) {
            mob.m_21573_().m_26573_();
        } else {
            mob.m_21573_().moveTo(target, speedModifier);
        }
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        float f = (float) Math.sqrt(distSqr) / attackRadius;
        if (--attackTime == 0) {
            if (!seen) return;
            rangedAttackMob.m_6504_(target, Math.max(0.1F, Math.min(1.0F, f)));
            attackTime = nextInterval(f);
        } else if (attackTime < 0) {
            attackTime = nextInterval(f);
        }
    }

    private int nextInterval(float f) {
        return (int) Math.floor(attackIntervalMin + (attackIntervalMax - attackIntervalMin) * f);
    }

    /** Line of sight, eye to eye, up to 128 blocks: no block but air or fluid on the way. */
    private boolean canSee(LivingEntity t) {
        Vec3 from = mob.m_146892_(), to = t.m_146892_();
        double len = from.m_82554_(to);
        if (len > 128.0) return false;
        int n = (int) (len / 0.05);
        for (int i = 0; i <= n; i++) {
            Vec3 p = n == 0 ? from : from.m_82549_(to.m_82546_(from).m_82490_((double) i / n));
            BlockState s = mob.m_9236_().m_8055_(BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_));
            if (s != null && !s.m_60795_() && s.m_60819_().m_76178_()) return false;
        }
        return true;
    }
}
