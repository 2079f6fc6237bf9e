// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** Keeps the mob swimming up while it is in water or lava; ticks every tick. */
public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.JUMP));
        mob.m_21573_().m_7008_(true);
    }

    @Override
    public boolean m_8036_() {
        return mob.m_20069_() || mob.m_20077_();
    }

    @Override
    public boolean m_183429_() { return true; }

    @Override
    public void m_8037_() {
        // 80% of ticks push upward, the same lift a jump in water gives.
        if (mob.m_217043_().m_188501_() < 0.8F) {
            Vec3 v = mob.m_20184_();
            mob.m_20334_(v.f_82479_, Math.min(v.f_82480_ + 0.04, 0.2), v.f_82481_);
        }
    }
}
