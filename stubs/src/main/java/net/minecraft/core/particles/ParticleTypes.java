// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>("dust");
    /** minecraft:enchant (the mod sends it when a cultivator breaks through to the next level). */
    public static final SimpleParticleType f_123809_ = new SimpleParticleType("enchant");

    private ParticleTypes() {}
}
