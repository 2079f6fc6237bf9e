// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.client.multiplayer;

import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * The client's copy of a dimension (client side: isClientSide is true). In single player it reads
 * its blocks and its game time from the server's level (see {@link #showBlocksOf}) instead of
 * keeping a copy.
 */
public class ClientLevel extends Level {
    /** How far (in columns) from the player blocks get display ticks. */
    public static final int DISPLAY_TICK_RADIUS = 8;

    private Level blocks;

    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    /** Single player: the blocks shown are those of the server's level. */
    public void showBlocksOf(Level serverLevel) { this.blocks = serverLevel; }

    @Override
    public long m_46467_() {
        return blocks != null ? blocks.m_46467_() : super.m_46467_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks != null ? blocks.m_8055_(pos) : super.m_8055_(pos);
    }

    @Override
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return blocks != null ? blocks.m_5452_(type, pos) : super.m_5452_(type, pos);
    }

    @Override
    public void forRandomBlocks(BlockPos center, int radius, RandomSource random, BiConsumer<BlockPos, BlockState> action) {
        if (blocks != null) blocks.forRandomBlocks(center, radius, random, action);
        else super.forRandomBlocks(center, radius, random, action);
    }

    /** Plays the sound only when the player named is the local player; for anyone else (or null) nothing. */
    @Override
    public void m_6263_(net.minecraft.world.entity.player.Player player, double x, double y, double z,
                        net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
        if (player != null && player == net.minecraft.client.Minecraft.m_91087_().f_91074_) {
            super.m_6263_(player, x, y, z, sound, source, volume, pitch);
        }
    }

    /** One client tick's display ticks: random blocks around the player get m_214162_ (particles). */
    public void animateTick(BlockPos center) {
        forRandomBlocks(center, DISPLAY_TICK_RADIUS, f_46441_,
                (pos, state) -> state.m_60734_().m_214162_(state, this, pos, f_46441_));
    }
}
