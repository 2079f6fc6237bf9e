// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.levelgen.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * A plain village start: a well piece at the centre and a 7×7 house piece in each corner of the
 * pieces' box (plank floor, cobblestone walls two high with an oak door toward the centre, no
 * roof, a bed inside), built into the level. The pieces' box lies 12 inside a size×size square, so
 * the start's box (the pieces' box inflated by 12) is that square.
 */
public final class VillageStart {
    private static final int HOUSE = 7;

    private VillageStart() {}

    /** Builds the pieces around (x, z) and returns the start, whose chunk is the one holding (x, z). */
    public static StructureStart generate(ServerLevel level, int x, int z, int size) {
        if (size < 2 * HOUSE + 2 + 24) throw new IllegalArgumentException("village size must be at least " + (2 * HOUSE + 2 + 24));
        int minX = x - size / 2 + 12, minZ = z - size / 2 + 12, maxX = minX + size - 24, maxZ = minZ + size - 24;
        List<StructurePiece> pieces = new ArrayList<>();
        pieces.add(well(level, x, z));
        pieces.add(house(level, minX, minZ, Direction.SOUTH));
        pieces.add(house(level, maxX - HOUSE + 1, minZ, Direction.SOUTH));
        pieces.add(house(level, minX, maxZ - HOUSE + 1, Direction.NORTH));
        pieces.add(house(level, maxX - HOUSE + 1, maxZ - HOUSE + 1, Direction.NORTH));
        return new StructureStart(new ChunkPos(x >> 4, z >> 4), pieces);
    }

    private static int ground(ServerLevel level, int x, int z) {
        return level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z)).m_123342_() - 1;
    }

    /** A 3×3 cobblestone rim around one water block, at ground level. */
    private static StructurePiece well(ServerLevel level, int x, int z) {
        int y = ground(level, x, z);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                BlockState s = dx == 0 && dz == 0 ? Blocks.f_49990_.m_49966_() : Blocks.f_50652_.m_49966_();
                level.m_7731_(new BlockPos(x + dx, y, z + dz), s, 3);
            }
        }
        return new StructurePiece(new BoundingBox(x - 1, y, z - 1, x + 1, y + 1, z + 1));
    }

    /** A house whose door is in the wall facing the given way (south: the +Z wall). */
    private static StructurePiece house(ServerLevel level, int x0, int z0, Direction doorSide) {
        int y = ground(level, x0 + HOUSE / 2, z0 + HOUSE / 2);
        int mid = HOUSE / 2;
        int doorZ = doorSide == Direction.SOUTH ? z0 + HOUSE - 1 : z0;
        for (int dx = 0; dx < HOUSE; dx++) {
            for (int dz = 0; dz < HOUSE; dz++) {
                int bx = x0 + dx, bz = z0 + dz;
                level.m_7731_(new BlockPos(bx, y, bz), Blocks.OAK_PLANKS.m_49966_(), 3);
                boolean rim = dx == 0 || dz == 0 || dx == HOUSE - 1 || dz == HOUSE - 1;
                if (!rim) continue;
                if (dx == mid && bz == doorZ) {
                    BlockState lower = Blocks.f_50154_.m_49966_().m_61124_(DoorBlock.f_52726_, doorSide)
                            .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER).m_61124_(DoorBlock.f_52728_, DoorHingeSide.LEFT)
                            .m_61124_(DoorBlock.f_52727_, false).m_61124_(DoorBlock.f_52729_, false);
                    level.m_7731_(new BlockPos(bx, y + 1, bz), lower, 3);
                    level.m_7731_(new BlockPos(bx, y + 2, bz), lower.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER), 3);
                    continue;
                }
                for (int dy = 1; dy <= 2; dy++) level.m_7731_(new BlockPos(bx, y + dy, bz), Blocks.f_50652_.m_49966_(), 3);
            }
        }
        // The bed lies along Z against the wall opposite the door: head away from the door.
        Direction toHead = doorSide == Direction.SOUTH ? Direction.NORTH : Direction.SOUTH;
        BlockPos foot = new BlockPos(x0 + 1, y + 1, toHead == Direction.NORTH ? z0 + 2 : z0 + HOUSE - 3);
        BlockState bed = Blocks.RED_BED.m_49966_().m_61124_(BlockStateProperties.HORIZONTAL_FACING, toHead);
        level.m_7731_(foot, bed.m_61124_(BlockStateProperties.BED_PART, BedPart.FOOT), 3);
        level.m_7731_(foot.m_121945_(toHead), bed.m_61124_(BlockStateProperties.BED_PART, BedPart.HEAD), 3);
        return new StructurePiece(new BoundingBox(x0, y, z0, x0 + HOUSE - 1, y + 3, z0 + HOUSE - 1));
    }
}
