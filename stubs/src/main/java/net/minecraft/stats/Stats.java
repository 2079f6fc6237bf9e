// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public final class Stats {
    /** How often each item was used. */
    public static final StatType<Item> f_12982_ = new StatType<>("used");

    private Stats() {}
}
