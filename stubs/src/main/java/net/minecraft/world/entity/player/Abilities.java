// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.player;

/** What a player may do (creative-style switches). */
public class Abilities {
    /** Creative building: items are not used up. */
    public boolean f_35937_;
    /** Takes no damage. */
    public boolean invulnerable;
}
