// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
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
     * A sapling that may not stay where it is (m_7898_) breaks and drops itself; otherwise stage 0
     * goes to stage 1 and stage 1 grows the tree. Only saplings whose Properties ask for random
     * ticks get them.
     */
    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!m_7898_(state, level, pos)) {
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            MinecraftServer.report(getId() + " at " + pos + " cannot stay on " + level.m_8055_(pos.m_7495_()).m_60734_().getId() + ": broken");
            if (m_5456_() != null) level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(m_5456_())));
        } else if (state.m_61143_(BlockStateProperties.STAGE) == 0) {
            level.m_7731_(pos, state.m_61124_(BlockStateProperties.STAGE, 1), 4);
        } else {
            treeGrower.growTree(level, pos, state, random);
        }
    }
}
