// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.util;

import java.util.Random;

/**
 * A source of random numbers backed by java.util.Random. m_216327_ seeds each new source from one
 * sequence that starts again with every game, so a game played the same way plays out the same.
 */
public interface RandomSource {
    static RandomSource m_216327_() { return new JavaRandom(new Random(JavaRandom.SEEDS.nextLong())); }

    /** The host calls this as a game starts, after the mods have loaded. */
    static void restartSeeds() { JavaRandom.SEEDS.setSeed(0L); }

    static RandomSource m_216335_(long seed) { return new JavaRandom(new Random(seed)); }

    boolean m_188499_();

    float m_188501_();

    double m_188500_();

    /** Uniform in [0, bound). */
    int m_188503_(int bound);

    long m_188505_();

    final class JavaRandom implements RandomSource {
        private static final Random SEEDS = new Random(0L);
        private final Random random;

        JavaRandom(Random random) { this.random = random; }

        @Override public boolean m_188499_() { return random.nextBoolean(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public long m_188505_() { return random.nextLong(); }
    }
}
