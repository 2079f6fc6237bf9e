/*
 * Melee goal for a Monster that attacks every ATTACK_INTERVAL, reaches 8.0 beyond the inherited
 * reach, and lets outside code clear its cooldown.
 */
package com.selnovia.entity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;

public class RelentlessMeleeGoal extends MeleeAttackGoal {

    private static final int ATTACK_INTERVAL = 10;

    public RelentlessMeleeGoal(Monster mob, double speed, boolean followingTargetEvenIfNotSeen) {
        super(mob, speed, followingTargetEvenIfNotSeen);
    }

    protected int m_25566_() {
        return ATTACK_INTERVAL;
    }

    // Extends the attack reach beyond the default
    @Override
    protected double m_6639_(LivingEntity enemy) {
        return super.m_6639_(enemy) + 8.0D;
    }

    /**
     * Public wrapper so code outside the goal can call the protected m_25563_.
     */
    public void forceResetAttackCooldown() {
        this.m_25563_();
    }
}
