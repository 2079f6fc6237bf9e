// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

/** An entity drawn as an item, such as a thrown item projectile. */
public interface ItemSupplier {
    /** getItem */
    ItemStack m_7846_();
}
