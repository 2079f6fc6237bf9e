// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/** One AI behaviour run by a GoalSelector: canUse / start / tick / canContinueToUse / stop. */
public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /** canUse: whether the goal may start now. */
    public abstract boolean m_8036_();

    /** canContinueToUse: by default the same test as canUse. */
    public boolean m_8045_() { return m_8036_(); }

    /** isInterruptable: whether a more important goal may take this goal's flags. */
    public boolean m_6767_() { return true; }

    /** start */
    public void m_8056_() {}

    /** stop */
    public void m_8041_() {}

    /** tick: on the mob's full AI ticks (every other tick), and on the ticks between when m_183429_ holds. */
    public void m_8037_() {}

    /** requiresUpdateEveryTick: whether the goal also ticks between the mob's full AI ticks. */
    public boolean m_183429_() { return false; }

    /** A delay in ticks counted in this goal's own ticks: halved (rounded up) unless it ticks every tick. */
    protected int adjustedTickDelay(int ticks) { return m_183429_() ? ticks : reducedTickDelay(ticks); }

    protected static int reducedTickDelay(int ticks) { return (ticks + 1) / 2; }

    /** setFlags: the controls this goal claims while running. */
    public void m_7021_(EnumSet<Flag> newFlags) {
        flags.clear();
        flags.addAll(newFlags);
    }

    /** getFlags */
    public EnumSet<Flag> m_7684_() { return flags; }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
