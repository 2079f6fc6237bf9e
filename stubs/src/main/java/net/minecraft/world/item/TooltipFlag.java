// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.item;

/** How tooltips are shown; the host shows them plainly. */
public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {};
}
