// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.ai.goal.target;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * Picks the nearest living entity of a class within follow range (passing the optional predicate) as
 * the mob's target. Looks on about one tick in randomInterval.
 */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private static final int DEFAULT_RANDOM_INTERVAL = 10;
    protected final Class<T> targetType;
    protected final int randomInterval;
    private final Predicate<LivingEntity> selector;
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, DEFAULT_RANDOM_INTERVAL, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
        this(mob, targetType, DEFAULT_RANDOM_INTERVAL, mustSee, false, selector);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
            boolean mustReach, Predicate<LivingEntity> selector) {
        super(mob, mustSee, mustReach);
        this.targetType = targetType;
        this.randomInterval = reducedTickDelay(randomInterval);
        this.selector = selector;
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && mob.m_217043_().m_188503_(randomInterval) != 0) return false;
        findTarget();
        return target != null;
    }

    protected void findTarget() {
        double range = getFollowDistance();
        List<T> found = mob.m_9236_().m_45976_(targetType, mob.m_20191_().m_82377_(range, 4.0, range));
        LivingEntity best = null;
        double bestD = range * range;
        for (T e : found) {
            // Only being alive and the selector filter candidates in this stub; the game's combat
            // targeting also skips creative and spectator players, allies, entities the mob cannot
            // attack and, with mustSee, those out of sight.
            if (e == mob || !e.m_6084_()) continue;
            if (selector != null && !selector.test(e)) continue;
            double d = mob.m_20280_(e);
            if (d <= bestD) {
                bestD = d;
                best = e;
            }
        }
        target = best;
    }

    @Override
    public void m_8056_() {
        targetMob = target;
        super.m_8056_();
    }
}
