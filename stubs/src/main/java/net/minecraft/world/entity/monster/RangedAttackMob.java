// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;

/** A mob that can attack from afar; RangedAttackGoal calls it. */
public interface RangedAttackMob {
    /** performRangedAttack at the target; power is 0.1..1, the distance over the attack radius. */
    void m_6504_(LivingEntity target, float power);
}
