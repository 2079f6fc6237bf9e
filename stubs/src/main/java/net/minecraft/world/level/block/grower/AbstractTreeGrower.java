// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.block.grower;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/** Chooses which configured tree feature a sapling grows into. */
public abstract class AbstractTreeGrower {
    /** The feature to grow; the flag tells whether flowers (bees) are nearby. */
    protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean flowers);

    public ResourceKey<ConfiguredFeature<?, ?>> featureFor(RandomSource random, boolean flowers) {
        return m_213888_(random, flowers);
    }
}
