// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;

/** Now and then walks to a random dry spot up to 10 blocks away. */
public class WaterAvoidingRandomStrollGoal extends Goal {
    public static final int DEFAULT_INTERVAL = 120;
    protected final PathfinderMob mob;
    protected final double speedModifier;
    protected int interval = DEFAULT_INTERVAL;
    private double wantedX, wantedY, wantedZ;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188503_(reducedTickDelay(interval)) != 0) return false;
        for (int attempt = 0; attempt < 10; attempt++) {
            int x = (int) Math.floor(mob.m_20185_()) + mob.m_217043_().m_188503_(21) - 10;
            int z = (int) Math.floor(mob.m_20189_()) + mob.m_217043_().m_188503_(21) - 10;
            // This stub keeps the mob's own height and checks only that the spot holds no water,
            // unlike the game, which picks its land target up to 7 blocks up or down.
            int y = (int) Math.floor(mob.m_20186_());
            BlockPos feet = new BlockPos(x, y, z);
            if (mob.m_9236_().m_6425_(feet).m_205070_(FluidTags.f_13131_)) continue;
            wantedX = x + 0.5;
            wantedY = y;
            wantedZ = z + 0.5;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26519_(wantedX, wantedY, wantedZ, speedModifier);
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }
}
