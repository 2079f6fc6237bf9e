// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.advancements;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Which criteria of one advancement a player has met. */
public class AdvancementProgress {
    private final List<String> criteria;
    private final Set<String> done = new LinkedHashSet<>();

    public AdvancementProgress(List<String> criteria) { this.criteria = criteria; }

    /** Marks the criterion met; false when it is unknown or was already met. */
    public boolean m_8196_(String criterion) { return criteria.contains(criterion) && done.add(criterion); }

    public boolean m_8193_() { return !criteria.isEmpty() && done.containsAll(criteria); }

}
