// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.item;

public enum UseAnim {
    NONE,
    EAT,
    BOW}
