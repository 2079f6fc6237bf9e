// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** The item form of a block. */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    /**
     * Places the block in the clicked block if that may be overwritten, else against the clicked
     * face; fails where the spot is taken or the block may not stay there (m_7898_). One item is used.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        if (!level.m_8055_(pos).m_247087_()) pos = pos.m_121945_(context.m_43719_());
        BlockState here = level.m_8055_(pos);
        BlockState state = block.m_49966_();
        if (!here.m_247087_() || !block.m_7898_(state, level, pos)) return InteractionResult.FAIL;
        if (!level.m_5776_()) {
            level.m_7731_(pos, state, 11);
            context.m_43722_().m_41774_(1);
        }
        return InteractionResult.SUCCESS;
    }
}
