// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.damagesource;

/** A kind of damage, as a data pack's damage_type entry describes it: its message id. */
public record DamageType(String msgId) {
}
