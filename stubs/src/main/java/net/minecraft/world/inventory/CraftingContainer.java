// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

/** A crafting grid; slot i is row i / width, column i % width. */
public interface CraftingContainer extends Container {
    int m_39347_();

    int m_39346_();
}
