// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.chunk;

/** How far a chunk's generation has got. */
public class ChunkStatus {
    /** Fully generated. */
    public static final ChunkStatus f_62326_ = new ChunkStatus("full");

    private final String name;

    private ChunkStatus(String name) {
        this.name = name;
    }


    @Override
    public String toString() { return name; }
}
