// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.block.grower;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/** Chooses which configured tree feature a sapling grows into. */
public abstract class AbstractTreeGrower {
    /** The feature to grow; the flag tells whether flowers (bees) are nearby. */
    protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean flowers);

    /** Replaces the sapling at pos with the chosen feature; the sapling stays if the tree does not fit. */
    public boolean growTree(ServerLevel level, BlockPos pos, BlockState sapling, RandomSource random) {
        ResourceKey<ConfiguredFeature<?, ?>> key = m_213888_(random, false);
        ConfiguredFeature<?, ?> feature = ConfiguredFeature.load(key.location());
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 4);
        String grown = feature.place(level, random, pos);
        if (grown == null) {
            level.m_7731_(pos, sapling, 4);
            MinecraftServer.report(key.location() + " does not fit at " + pos);
            return false;
        }
        MinecraftServer.report("grew " + key.location() + " at " + pos + ": " + grown);
        return true;
    }
}
