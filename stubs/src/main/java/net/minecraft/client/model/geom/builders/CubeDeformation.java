// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.client.model.geom.builders;

/** How far a cube grows outwards (in model pixels); not kept, as nothing is drawn. */
public class CubeDeformation {
    public CubeDeformation(float grow) {
    }
}
