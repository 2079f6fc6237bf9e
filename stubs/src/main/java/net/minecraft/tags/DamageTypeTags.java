// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/** Vanilla damage-type tags the host tests; contents come from data (tags/damage_type/*.json). */
public final class DamageTypeTags {
    /** Fire damage: fire resistance stops it. */
    public static final TagKey<DamageType> IS_FIRE =
            TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("minecraft", "is_fire"));

    /** Damage armour does not reduce (magic, fire, the kill command, ...). */
    public static final TagKey<DamageType> BYPASSES_ARMOR =
            TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("minecraft", "bypasses_armor"));

    private DamageTypeTags() {}
}
