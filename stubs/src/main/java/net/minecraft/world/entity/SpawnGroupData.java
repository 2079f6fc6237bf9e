// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity;

/** Data shared by the mobs of one spawn group; passed through finalizeSpawn. */
public interface SpawnGroupData {
}
