// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

/** A saved block layout: its size and the blocks in it, relative to its lowest corner. */
public class StructureTemplate {
    private final List<StructureBlockInfo> blocks = new ArrayList<>();
    private Vec3i size = BlockPos.f_121853_;

    public Vec3i m_163801_() { return size; }

    /** Reads the saved form: "size" [x, y, z], "palette" of {Name, Properties}, "blocks" of {pos, state, nbt}. */
    public void load(CompoundTag tag) {
        ListTag s = tag.m_128437_("size", 3);
        size = new Vec3i(intAt(s, 0), intAt(s, 1), intAt(s, 2));
        List<BlockState> palette = new ArrayList<>();
        ListTag pal = tag.m_128437_("palette", 10);
        for (int i = 0; i < pal.size(); i++) palette.add(readState(pal.m_128728_(i)));
        ListTag list = tag.m_128437_("blocks", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag b = list.m_128728_(i);
            ListTag p = b.m_128437_("pos", 3);
            blocks.add(new StructureBlockInfo(new BlockPos(intAt(p, 0), intAt(p, 1), intAt(p, 2)),
                    palette.get(b.m_128451_("state")), b.m_128441_("nbt") ? b.m_128469_("nbt") : null));
        }
    }

    private static int intAt(ListTag list, int i) {
        return ((NumericTag) list.get(i)).getAsInt();
    }

    /** A palette entry: the block by id (air when unknown) with the named property values it has. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState readState(CompoundTag entry) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(entry.m_128461_("Name")));
        BlockState state = (block == null ? Blocks.f_50016_ : block).m_49966_();
        CompoundTag props = entry.m_128469_("Properties");
        for (Property p : state.getProperties()) {
            if (!props.m_128441_(p.getName())) continue;
            String wanted = props.m_128461_(p.getName());
            for (Object v : p.getPossibleValues()) {
                if (p.getName((Comparable) v).equals(wanted)) state = state.m_61124_(p, (Comparable) v);
            }
        }
        return state;
    }

    /**
     * Places every block at pos plus its relative position, as saved, and loads the block entities'
     * saved data. False when the template holds no blocks.
     */
    public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot,
                             StructurePlaceSettings settings, RandomSource random, int flags) {
        if (blocks.isEmpty()) return false;
        for (StructureBlockInfo info : blocks) {
            BlockPos p = pos.m_7918_(info.pos().m_123341_(), info.pos().m_123342_(), info.pos().m_123343_());
            level.m_7731_(p, info.state(), flags);
            BlockEntity be = info.nbt() == null ? null : level.m_7702_(p);
            if (be != null) be.load(info.nbt());
        }
        return true;
    }

    /** One block of a template: relative position, state and optional block-entity data. */
    public record StructureBlockInfo(BlockPos pos, BlockState state, CompoundTag nbt) {
    }
}
