// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.levelgen.structure.templatesystem;

/**
 * How a template is placed; the defaults place it as saved. A mirror flips Z (left-right) or X
 * (front-back) first, then the template turns clockwise by quarter turns about the pivot.
 */
public class StructurePlaceSettings {
    private int quarterTurns;
    private boolean mirrorLeftRight;
    private boolean mirrorFrontBack;

    public StructurePlaceSettings() {
    }

    /** Where the template's relative (x, z) lands relative to the pivot: {dx, dz}. */
    int[] transform(int x, int z) {
        if (mirrorLeftRight) z = -z;
        if (mirrorFrontBack) x = -x;
        for (int i = 0; i < quarterTurns; i++) {
            int t = x;
            x = -z;
            z = t;
        }
        return new int[]{x, z};
    }
}
