// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** Fire, with per-block flammability: how readily fire catches on a block and burns it away. */
public class FireBlock extends Block {
    private final Map<Block, Integer> igniteOdds = new HashMap<>();
    private final Map<Block, Integer> burnOdds = new HashMap<>();

    public FireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.AGE_15);
    }

    /**
     * setFlammable in the mappings, by this name only at runtime: registers a flammable block, its
     * chance to catch fire, then its chance to burn away.
     */
    private void m_53444_(Block block, int igniteOdds, int burnOdds) {
        this.igniteOdds.put(block, igniteOdds);
        this.burnOdds.put(block, burnOdds);
    }

    public int getIgniteOdds(Block block) { return igniteOdds.getOrDefault(block, 0); }

    public int getBurnOdds(Block block) { return burnOdds.getOrDefault(block, 0); }

    /**
     * On a random tick, each flammable neighbour burns away (the fire takes its place) with its
     * burn odds in 100, and each empty neighbour catches fire with the highest ignite odds in 100
     * among the blocks around it. Fire keeps burning while something flammable is next to it;
     * without fuel it ages and goes out after its third such tick.
     */
    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        boolean fuel = false;
        for (Direction d : Direction.values()) {
            BlockPos n = pos.m_121945_(d);
            Block b = level.m_8055_(n).m_60734_();
            if (getBurnOdds(b) <= 0) continue;
            fuel = true;
            if (random.m_188503_(100) < getBurnOdds(b)) {
                level.m_7731_(n, m_49966_(), 3);
                MinecraftServer.report("fire burns " + b.getId() + " at " + n);
            }
        }
        for (Direction d : Direction.values()) {
            BlockPos n = pos.m_121945_(d);
            if (!level.m_8055_(n).m_60795_()) continue;
            int odds = 0;
            for (Direction e : Direction.values()) odds = Math.max(odds, getIgniteOdds(level.m_8055_(n.m_121945_(e)).m_60734_()));
            if (odds > 0 && random.m_188503_(100) < odds) {
                level.m_7731_(n, m_49966_(), 3);
                MinecraftServer.report("fire spreads to " + n);
            }
        }
        if (fuel) return;
        int age = state.m_61143_(BlockStateProperties.AGE_15);
        if (age >= 2) {
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            MinecraftServer.report("fire at " + pos + " goes out");
        } else {
            level.m_7731_(pos, state.m_61124_(BlockStateProperties.AGE_15, age + 1), 4);
        }
    }
}
