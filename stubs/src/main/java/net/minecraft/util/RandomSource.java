// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.util;

import java.util.Random;

/**
 * A source of random numbers backed by java.util.Random. m_216327_ seeds each new source from one
 * sequence that starts the same in every run, so a game played the same way plays out the same.
 */
public interface RandomSource {
    static RandomSource m_216327_() { return new JavaRandom(new Random(JavaRandom.SEEDS.nextLong())); }

    static RandomSource m_216335_(long seed) { return new JavaRandom(new Random(seed)); }

    void m_188584_(long seed);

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

        @Override public void m_188584_(long seed) { random.setSeed(seed); }
        @Override public boolean m_188499_() { return random.nextBoolean(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public long m_188505_() { return random.nextLong(); }
    }
}
