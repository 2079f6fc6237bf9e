// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** The creeper; m_32312_ lights its fuse. */
public class Creeper extends Monster {
    private boolean ignited;

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    /** Lights the fuse (ignite). */
    public void m_32312_() { this.ignited = true; }

    public boolean isIgnited() { return ignited; }
}
