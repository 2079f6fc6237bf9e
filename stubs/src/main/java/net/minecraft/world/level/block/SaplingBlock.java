// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** A sapling with a growth stage (0 or 1) that grows into its grower's tree. */
public class SaplingBlock extends Block {
    private final AbstractTreeGrower treeGrower;

    public SaplingBlock(AbstractTreeGrower grower, BlockBehaviour.Properties properties) {
        super(properties);
        this.treeGrower = grower;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.STAGE);
    }

    /**
     * A random tick advances the sapling with a 1 in 7 chance: stage 0 goes to stage 1, stage 1
     * grows the tree (the host's light check is left out). Whether it may stay (m_7898_) is checked
     * where it is placed and when a neighbour changes, not here. Only saplings whose Properties ask
     * for random ticks get them.
     */
    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (random.m_188503_(7) != 0) return;
        if (state.m_61143_(BlockStateProperties.STAGE) == 0) {
            level.m_7731_(pos, state.m_61124_(BlockStateProperties.STAGE, 1), 4);
        } else {
            treeGrower.growTree(level, pos, state, random);
        }
    }
}
