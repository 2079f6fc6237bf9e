// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

/** Read access to a level: blocks, build height and heightmaps. */
public interface LevelReader extends BlockGetter {
    /** Lowest y that can hold a block. */
    int m_141937_();

    /** One above the highest y that can hold a block. */
    int m_151558_();

    /** The position just above the top block of the column that counts for the heightmap type. */
    BlockPos m_5452_(Heightmap.Types type, BlockPos pos);

    boolean m_5776_();

    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }
}
