// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/** A saved block layout: its size and the blocks in it, relative to its lowest corner. */
public class StructureTemplate {
    private final List<StructureBlockInfo> blocks = new ArrayList<>();
    private Vec3i size = BlockPos.f_121853_;

    public Vec3i m_163801_() { return size; }

    public void setSize(Vec3i size) { this.size = size; }

    public List<StructureBlockInfo> blocks() { return blocks; }

    public void addBlock(StructureBlockInfo info) { blocks.add(info); }

    /**
     * Places every block at pos plus its relative position. False when the template holds no
     * blocks.
     */
    public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot,
                             StructurePlaceSettings settings, RandomSource random, int flags) {
        if (blocks.isEmpty()) return false;
        for (StructureBlockInfo info : blocks) {
            BlockPos p = pos.m_7918_(info.pos().m_123341_(), info.pos().m_123342_(), info.pos().m_123343_());
            level.m_7731_(p, info.state(), flags);
        }
        return true;
    }

    /** One block of a template: relative position, state and optional block-entity data. */
    public record StructureBlockInfo(BlockPos pos, BlockState state, CompoundTag nbt) {
    }
}
