// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity;

/** Why a mob is being spawned. */
public enum MobSpawnType { NATURAL, SPAWN_EGG, COMMAND }
