// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A lightning strike; it lasts a few ticks, then goes away. */
public class LightningBolt extends Entity {
    /** Ticks the bolt stays in the level. */
    public static final int LIFE_TICKS = 8;
    private boolean visualOnly;
    private int life = LIFE_TICKS;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    /** A visual-only bolt hurts nothing and lights no fire. */
    public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }
    public boolean isVisualOnly() { return visualOnly; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (--life <= 0) m_146870_();
    }
}
