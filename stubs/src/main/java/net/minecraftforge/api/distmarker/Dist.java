// Stand-in of Forge 47 for this build (see README, "The stand-in"): not the real Forge code.
package net.minecraftforge.api.distmarker;

/** Which physical side is running. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER;

}
