// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.block;

/** How a block sounds when broken, stepped on or placed, by name (the stand-in plays none). */
public class SoundType {
    /** Wood (logs, planks). */
    public static final SoundType f_56736_ = new SoundType("wood");
    /** Grass and small plants (saplings). */
    public static final SoundType f_56740_ = new SoundType("grass");
    /** Blossoming leaves (the peach leaves use it). */
    public static final SoundType f_271239_ = new SoundType("cherry_leaves");

    private final String name;

    public SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
