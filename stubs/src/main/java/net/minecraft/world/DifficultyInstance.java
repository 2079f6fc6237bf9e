// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world;

/** The difficulty that applies at a place and time. */
public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base) { this.base = base; }

    /** The level's difficulty setting. */
    public Difficulty m_19048_() { return base; }
}
