// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    /** Which blocks count as the top of a column. */
    public enum Types {
        /** Any non-air block. */
        WORLD_SURFACE(s -> !s.m_60795_()),
        /** Blocks with collision, or holding fluid. */
        MOTION_BLOCKING(s -> s.m_60734_().properties().hasCollision || !s.m_60819_().m_76178_()),
        /** As MOTION_BLOCKING, but leaves do not count. */
        MOTION_BLOCKING_NO_LEAVES(s -> (s.m_60734_().properties().hasCollision || !s.m_60819_().m_76178_())
                && !(s.m_60734_() instanceof LeavesBlock));

        private final Predicate<BlockState> counts;

        Types(Predicate<BlockState> counts) {
            this.counts = counts;
        }

        public Predicate<BlockState> counts() { return counts; }
    }
}
