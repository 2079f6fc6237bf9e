// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/** Walks to the mob's target and hits it when in reach, at most once every 20 ticks; ticks every tick. */
public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextPathRecalculation;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        return mob.m_21573_().moveTo(target, speedModifier) || mob.m_20280_(target) <= m_6639_(target);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        if (followingTargetEvenIfNotSeen) return true;
        return !mob.m_21573_().m_26571_() || mob.m_20280_(target) <= m_6639_(target);
    }

    @Override
    public void m_8056_() {
        LivingEntity target = mob.m_5448_();
        if (target != null) mob.m_21573_().moveTo(target, speedModifier);
        ticksUntilNextPathRecalculation = 0;
        ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() { return true; }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        double distSqr = mob.m_20280_(target);
        if (--ticksUntilNextPathRecalculation <= 0 || mob.m_21573_().m_26571_()) {
            // Farther targets are re-aimed less often.
            ticksUntilNextPathRecalculation = 4 + mob.m_217043_().m_188503_(7)
                    + (distSqr > 1024.0 ? 10 : distSqr > 256.0 ? 5 : 0);
            if (!mob.m_21573_().moveTo(target, speedModifier)) ticksUntilNextPathRecalculation += 15;
        }
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        checkAndPerformAttack(target, distSqr);
    }

    protected void checkAndPerformAttack(LivingEntity target, double distSqr) {
        if (distSqr <= m_6639_(target) && ticksUntilNextAttack <= 0) {
            m_25563_();
            mob.m_6674_(net.minecraft.world.InteractionHand.MAIN_HAND);
            mob.m_7327_(target);
        }
    }

    /** resetAttackCooldown: 20 ticks until the next hit (m_25566_ is not read). */
    protected void m_25563_() {
        ticksUntilNextAttack = 20;
    }

    /** getAttackInterval, in ticks; the cooldown reset does not read it. */
    protected int m_25566_() { return 20; }

    /** getAttackReachSqr: squared reach, twice the mob's width squared plus the target's width. */
    protected double m_6639_(LivingEntity target) {
        double w = mob.getBbWidth();
        return w * 2.0 * w * 2.0 + target.getBbWidth();
    }
}
