// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps goals with priorities and runs them on the mob's AI ticks (see Mob). A goal starts when canUse
 * holds and each of its flags is free or held by a running goal it may replace (interruptable, with a
 * larger priority number).
 */
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public GoalSelector() {}

    /** addGoal */
    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    /** getAvailableGoals: the live set (clearing it drops every goal). */
    public Set<WrappedGoal> m_148105_() { return availableGoals; }

    /** A full AI step: stop finished goals, start usable ones, tick all running ones. */
    public void tick() {
        // Goals removed from the set since the last tick lose their locks.
        lockedFlags.values().removeIf(w -> !availableGoals.contains(w) || !w.isRunning());
        List<WrappedGoal> goals = byPriority();

        for (WrappedGoal w : goals) {
            if (w.isRunning() && !w.getGoal().m_8045_()) {
                w.stop();
                release(w);
            }
        }
        for (WrappedGoal w : goals) {
            if (w.isRunning() || !canTakeFlags(w) || !w.getGoal().m_8036_()) continue;
            for (Goal.Flag f : w.getGoal().m_7684_()) {
                WrappedGoal holder = lockedFlags.get(f);
                if (holder != null && holder != w) {
                    holder.stop();
                    release(holder);
                }
                lockedFlags.put(f, w);
            }
            w.start();
        }
        tickRunning(goals, true);
    }

    /** Ticks the running goals: all of them, or only those that require an update every tick. */
    public void tickRunningGoals(boolean all) { tickRunning(byPriority(), all); }

    private List<WrappedGoal> byPriority() {
        List<WrappedGoal> goals = new ArrayList<>(availableGoals);
        goals.sort(Comparator.comparingInt(WrappedGoal::getPriority));
        return goals;
    }

    private void tickRunning(List<WrappedGoal> goals, boolean all) {
        for (WrappedGoal w : goals) {
            if (w.isRunning() && availableGoals.contains(w) && (all || w.getGoal().m_183429_())) w.getGoal().m_8037_();
        }
    }

    private boolean canTakeFlags(WrappedGoal w) {
        for (Goal.Flag f : w.getGoal().m_7684_()) {
            WrappedGoal holder = lockedFlags.get(f);
            if (holder != null && holder != w && !holder.canBeReplacedBy(w)) return false;
        }
        return true;
    }

    private void release(WrappedGoal w) {
        lockedFlags.values().removeIf(h -> h == w);
    }

}
