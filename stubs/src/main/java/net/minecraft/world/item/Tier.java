// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

/** A tool material: durability, attack bonus, repair item. */
public interface Tier {
    int m_6609_();

    float m_6631_();

    Ingredient m_6282_();
}
