// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.damagesource;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;

/** A kind of damage, as a data pack's damage_type entry describes it: its message id, and the damage-type tags it is in. */
public record DamageType(String msgId, Set<TagKey<DamageType>> tags) {
    public DamageType(String msgId) { this(msgId, new HashSet<>()); }
}
