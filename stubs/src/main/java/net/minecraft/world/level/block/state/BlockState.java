// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/** A block with one value for each of its properties. */
public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        super(block, values);
    }

    public Block m_60734_() { return owner; }

    public boolean m_60713_(Block block) { return owner == block; }

    public boolean m_204336_(TagKey<Block> tag) { return owner.isIn(tag); }

    public boolean m_60795_() { return owner.properties().isAir; }

    /** Whether placing another block here may simply overwrite this one. */
    public boolean m_247087_() { return owner.properties().replaceable; }

    public FluidState m_60819_() { return owner.getFluidState(this); }

    /** A full solid block: not air, not replaceable, with collision. */
    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        BlockBehaviour.Properties p = owner.properties();
        return !p.isAir && !p.replaceable && p.hasCollision && p.solid;
    }
}
