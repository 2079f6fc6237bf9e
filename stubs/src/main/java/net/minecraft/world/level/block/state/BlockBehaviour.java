// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.SoundType;

/** Behaviour shared by every block, driven by its Properties. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() { return properties; }

    /** Whether the block may stay at pos; true unless a block says otherwise. */
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    /** Called on random ticks for blocks whose properties ask for them. */
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public boolean isRandomlyTicking(BlockState state) {
        return properties.isRandomlyTicking;
    }

    public static class Properties {
        public float destroyTime;
        public float explosionResistance;
        public boolean hasCollision = true;
        public boolean solid = true;
        public boolean replaceable;
        public boolean isAir;
        public boolean isRandomlyTicking;

        public static Properties m_284310_() {
            return new Properties();
        }

        /** Destroy time and explosion resistance. */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0f, explosionResistance);
            return this;
        }

        /** One value for both destroy time and explosion resistance. */
        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        /** sound: the stand-in plays no block sounds. */
        public Properties m_60918_(SoundType sound) {
            return this;
        }

        public Properties noCollision() {
            this.hasCollision = false;
            this.solid = false;
            return this;
        }

        public Properties nonSolid() {
            this.solid = false;
            return this;
        }

        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }

        public Properties air() {
            this.isAir = true;
            return noCollision().replaceable();
        }

        public Properties m_60977_() {
            this.isRandomlyTicking = true;
            return this;
        }
    }
}
