// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

/** A fully generated chunk that belongs to a level. */
public class LevelChunk extends ChunkAccess {
    public LevelChunk(ChunkPos pos) {
        super(pos);
    }

    @Override
    public ChunkStatus m_6415_() { return ChunkStatus.f_62326_; }
}
