// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final String name;

    public ParticleType(String name) { this.name = name; }

    /** The registry path, e.g. "dust". */
    public String name() { return name; }

    @Override public String toString() { return "minecraft:" + name; }
}
