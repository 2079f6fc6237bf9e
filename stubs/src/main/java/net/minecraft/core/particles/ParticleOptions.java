// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.core.particles;

/** What a particle spawn sends: its type plus any parameters. */
public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
