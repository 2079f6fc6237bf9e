/*
 * Talisman whose applyEffect checks a box of block positions around the player's m_20183_ position
 * and overwrites each one whose state matches BlockTags.f_278411_ under m_204336_ with the
 * m_49966_ state of Blocks.f_50016_. It does nothing when m_5776_ is true.
 */
package com.selnovia.item;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class JingdiFuTalismanItem extends TalismanItem {
    public JingdiFuTalismanItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        // Returns before any block is read or written, so the scan and its writes run only where
        // m_5776_ is false.
        if (level.m_5776_()) return;

        BlockPos center = player.m_20183_();
        // Offsets run from -5 to 5, giving 11 positions along each horizontal axis; with dy from
        // -2 to 2 the loops visit 11 × 11 × 5 = 605 positions per use.
        int radius = 5;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                for (int dy = -2; dy <= 2; dy++) {
                    BlockPos pos = center.m_7918_(dx, dy, dz);
                    BlockState state = level.m_8055_(pos);
                    if (state.m_204336_(BlockTags.f_278411_)) {
                        // Positions that do not match the tag are left as they are. Matching ones
                        // are written with flag 3, the same flag every block write in these
                        // talismans uses.
                        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }
    }

    @Override
    protected String descriptionKey() {
        return "tooltip.selnovia.talisman.jingdi_fu";
    }
}
