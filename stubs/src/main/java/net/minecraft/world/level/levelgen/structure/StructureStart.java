// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.world.level.ChunkPos;

/** One generated structure: its starting chunk and its pieces. */
public class StructureStart {
    private final ChunkPos chunkPos;
    private final List<StructurePiece> pieces;
    private BoundingBox cachedBox;

    public StructureStart(ChunkPos chunkPos, List<StructurePiece> pieces) {
        this.chunkPos = chunkPos;
        this.pieces = List.copyOf(pieces);
    }

    /** A start is valid when it has at least one piece. */
    public boolean m_73603_() { return !pieces.isEmpty(); }

    public ChunkPos m_163625_() { return chunkPos; }

    /**
     * The box covering all pieces, inflated by 12 on every axis, as for every structure that adapts
     * the terrain (every village; the stand-in's only starts are villages).
     */
    public BoundingBox m_73601_() {
        if (cachedBox == null) {
            BoundingBox first = pieces.get(0).m_73547_();
            BoundingBox box = new BoundingBox(first.m_162395_(), first.minY(), first.m_162398_(),
                    first.m_162399_(), first.maxY(), first.m_162401_());
            for (StructurePiece p : pieces) box.encapsulate(p.m_73547_());
            cachedBox = new BoundingBox(box.m_162395_() - 12, box.minY() - 12, box.m_162398_() - 12,
                    box.m_162399_() + 12, box.maxY() + 12, box.m_162401_() + 12);
        }
        return cachedBox;
    }

    public List<StructurePiece> m_73602_() { return pieces; }
}
