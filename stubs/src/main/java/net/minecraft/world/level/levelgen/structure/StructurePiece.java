// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.levelgen.structure;

/** One piece of a structure, with its box. */
public class StructurePiece {
    protected BoundingBox boundingBox;

    public StructurePiece(BoundingBox box) {
        this.boundingBox = box;
    }

    public BoundingBox m_73547_() { return boundingBox; }
}
