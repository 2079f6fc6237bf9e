/*
 * A sapling that grows with the grower passed to it and overrides m_7898_ to decide which blocks
 * it can stand on.
 */
package com.selnovia.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 桃树苗：仅能存活于草方块或泥土类标签方块之上。
 */
public class PeachSaplingBlock extends SaplingBlock {

    public PeachSaplingBlock(AbstractTreeGrower grower, BlockBehaviour.Properties properties) {
        super(grower, properties);
    }

    /** 生存检查：下方须为草方块或泥土类标签方块。 */
    @Override
    public boolean m_7898_(BlockState state, LevelReader level,
                           BlockPos pos) {
        // Only the block directly beneath counts. It passes if it is Blocks.f_50440_ or carries
        // the BlockTags.f_144274_ tag, and the tag check runs only when the first check fails.
        BlockState below = level.m_8055_(pos.m_7495_());
        return below.m_60713_(Blocks.f_50440_) || below.m_204336_(BlockTags.f_144274_);
    }
}
