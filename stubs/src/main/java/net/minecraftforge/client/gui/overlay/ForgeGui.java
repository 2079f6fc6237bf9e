// Stand-in of Forge 47 for this build (see README, "The stand-in"): not the real Forge code.
package net.minecraftforge.client.gui.overlay;

/** The in-game HUD that runs the registered overlays. */
public class ForgeGui {
}
