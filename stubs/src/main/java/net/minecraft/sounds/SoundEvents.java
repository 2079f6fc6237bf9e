// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    /** Played when a cultivator reaches a new level. */
    public static final SoundEvent f_12275_ = register("entity.player.levelup");
    /** Played when a talisman is thrown (pitch around 0.4 / (0.8 + 0.4 * random)). */
    public static final SoundEvent f_12473_ = register("entity.snowball.throw");

    private SoundEvents() {}

    private static SoundEvent register(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
