/*
 * A leaves block that, each time m_214162_ is called, may spawn one slowly falling dust particle
 * inside the block's space.
 */
package com.selnovia.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

/**
 * 桃花树叶：从树冠飘落粉色花瓣粒子。
 */
public class PeachLeavesBlock extends LeavesBlock {

    /** 飘落桃花粒子：粉色花瓣，0.7 倍大小。 */
    private static final DustParticleOptions PETAL_DUST = new DustParticleOptions(
            new Vector3f(0.949f, 0.5333f, 0.5569f), 0.7f);

    public PeachLeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_214162_(BlockState state, Level level,
                          BlockPos pos, RandomSource random) {
        // 25% 概率在方块范围内生成缓慢下落的桃花瓣
        if (random.m_188501_() < 0.25f) {
            // x and z fall anywhere in the block's one-block span, while y stays in its lower 0.8.
            // For example, a random value of 0.5 gives pos.y + 0.4.
            double x = pos.m_123341_() + random.m_188500_();
            double y = pos.m_123342_() + random.m_188500_() * 0.8;
            double z = pos.m_123343_() + random.m_188500_();
            // Zero horizontal speed and a vertical speed of −0.08 make the petal drift straight
            // down.
            level.m_7106_(PETAL_DUST, x, y, z, 0, -0.08, 0);
        }
    }
}
