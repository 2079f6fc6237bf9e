/*
 * Places the default state of Blocks.f_50069_ in a 3 x 3 square centred roughly three blocks
 * ahead, at the player's block height; the method returns early when level.m_5776_() is true.
 */
package com.selnovia.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** 挹石符：在前方 3x3 生成石头。 */
public class YishiFuTalismanItem extends TalismanItem {
    public YishiFuTalismanItem(Item.Properties properties) { super(properties); }

    @Override
    protected void applyEffect(Level level, Player player, InteractionHand hand) {
        if (level.m_5776_()) return;
        Vec3 look = player.m_20154_();
        // Math.round snaps each look component to -1, 0 or 1 for a component within [-1, 1]: 0.5
        // rounds up to 1 and -0.5 rounds to 0, so ties lean toward the positive side.
        BlockPos center = player.m_20183_().m_7918_((int)Math.round(look.f_82479_)*3, 0, (int)Math.round(look.f_82481_)*3);
        for (int dx=-1; dx<=1; dx++) for (int dz=-1; dz<=1; dz++) {
            BlockPos p = center.m_7918_(dx, 0, dz);
            // A cell is overwritten only if m_60795_() or m_247087_() holds for its current state.
            if (level.m_8055_(p).m_60795_() || level.m_8055_(p).m_247087_()) {
                level.m_7731_(p, Blocks.f_50069_.m_49966_(), 3);
            }
        }
    }

    @Override
    protected String descriptionKey() { return "tooltip.selnovia.talisman.yishi_fu"; }
}
