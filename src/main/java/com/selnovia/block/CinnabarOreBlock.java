/*
 * A block type with one boolean state, LIT, that starts as false; nothing in this class changes it
 * afterwards. The constructor takes its default state from the state definition that m_7926_ fills
 * in.
 */
package com.selnovia.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * 朱砂矿方块。
 */
public class CinnabarOreBlock extends Block {

    /** 用于存储方块状态的布尔属性 */
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

    public CinnabarOreBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // 注册默认方块状态：默认不发光
        m_49959_(this.f_49792_.m_61090_().m_61124_(LIT, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The constructor can set LIT on the default state only because LIT is added to the
        // builder here.
        builder.m_61104_(LIT);
    }
}
