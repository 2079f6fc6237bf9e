// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.block;

/** How a block sounds when broken, stepped on or placed: a name, a volume and a pitch. */
public class SoundType {
    public static final SoundType STONE = new SoundType("stone", 1.0f, 1.0f);
    /** Wood (logs, planks). */
    public static final SoundType f_56736_ = new SoundType("wood", 1.0f, 1.0f);
    /** Grass and small plants (saplings). */
    public static final SoundType f_56740_ = new SoundType("grass", 1.0f, 1.0f);
    /** Blossoming leaves (the peach leaves use it). */
    public static final SoundType f_271239_ = new SoundType("cherry_leaves", 1.0f, 1.0f);

    private final String name;
    private final float volume;
    private final float pitch;

    public SoundType(String name, float volume, float pitch) {
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
    }

    public String name() { return name; }

    @Override
    public String toString() { return name; }
}
