/*
 * Declares the mod's blocks and their block items as deferred registry entries under the selnovia
 * namespace, then gives the peach blocks fire values through reflection. Each block field goes
 * through register, which wraps a factory and a properties object in a supplier. Each item field
 * goes through registerBlockItem, which wraps a BlockItem around the block's RegistryObject. The
 * suppliers run only when the two DeferredRegisters fire, so no block instance exists while the
 * static fields are being set. init reads the RegistryObjects, so it must run after the blocks are
 * registered.
 */
package com.selnovia.block;

import com.selnovia.Selnovia;

import java.lang.reflect.Method;
import java.util.function.Function;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 自定义方块与方块物品注册。
 */
public class ModBlocks {

    /**
     * Blocks and items use the same namespace and name, so each block and its item share an id
     * such as selnovia:peach_log.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "selnovia");
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "selnovia");

    /** 朱砂矿（普通层级）。 */
    public static final RegistryObject<Block> CINNABAR_ORE = register(
            "cinnabar_ore",
            CinnabarOreBlock::new,
            BlockBehaviour.Properties.m_284310_()
                    .m_60913_(3.0f, 3.0f)
    );

    /** 深层朱砂矿。 */
    public static final RegistryObject<Block> DEEPSLATE_CINNABAR_ORE = register(
            "deepslate_cinnabar_ore",
            CinnabarOreBlock::new,
            BlockBehaviour.Properties.m_284310_()
                    .m_60913_(4.5f, 3.0f)
    );

    /** 朱砂矿对应的物品形式，供玩家收集与使用。 */
    public static final RegistryObject<Item> CINNABAR_ORE_ITEM =
            registerBlockItem("cinnabar_ore", CINNABAR_ORE);

    /**
     * Each item field must come after its block field. registerBlockItem captures the
     * RegistryObject value at the call, so a block field declared later would still be null here,
     * and block.get() would fail when the item supplier runs.
     */
    public static final RegistryObject<Item> DEEPSLATE_CINNABAR_ORE_ITEM =
            registerBlockItem("deepslate_cinnabar_ore", DEEPSLATE_CINNABAR_ORE);

    // ==================== 桃木方块 ====================

    /** 桃树苗生长器：指向 peach_tree 配置地物的资源键。 */
    public static final AbstractTreeGrower PEACH_TREE_GROWER = new AbstractTreeGrower() {
        // Always returns selnovia:peach_tree, whatever the random source or flag, so every
        // peach sapling grows the same feature.
        @Override
        protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(
                RandomSource random, boolean hasFlowers) {
            return ResourceKey.m_135785_(
                    Registries.f_256911_,
                    ResourceLocation.fromNamespaceAndPath("selnovia", "peach_tree"));
        }
    };

    /**
     * Peach log and planks get the same sound and the same single value. RotatedPillarBlock gives
     * the log an orientation state.
     */
    public static final RegistryObject<Block> PEACH_LOG = register(
            "peach_log",
            RotatedPillarBlock::new,
            BlockBehaviour.Properties.m_284310_()
                    .m_60918_(SoundType.f_56736_)
                    .m_60978_(2.0f)
    );

    public static final RegistryObject<Block> PEACH_LEAVES = register(
            "peach_leaves",
            PeachLeavesBlock::new,
            BlockBehaviour.Properties.m_284310_()
                    .m_60918_(SoundType.f_271239_)
                    .m_60978_(0.2f)
    );

    /**
     * The sapling's factory captures the shared PEACH_TREE_GROWER, so every peach sapling uses the
     * one grower declared above.
     */
    public static final RegistryObject<Block> PEACH_SAPLING = register(
            "peach_sapling",
            props -> new PeachSaplingBlock(PEACH_TREE_GROWER, props),
            BlockBehaviour.Properties.m_284310_()
                    .m_60918_(SoundType.f_56740_)
                    .m_60978_(0.0f)
                    .m_60977_()
    );

    public static final RegistryObject<Block> PEACH_PLANKS = register(
            "peach_planks",
            Block::new,
            BlockBehaviour.Properties.m_284310_()
                    .m_60918_(SoundType.f_56736_)
                    .m_60978_(2.0f)
    );

    public static final RegistryObject<Item> PEACH_LOG_ITEM =
            registerBlockItem("peach_log", PEACH_LOG);
    public static final RegistryObject<Item> PEACH_LEAVES_ITEM =
            registerBlockItem("peach_leaves", PEACH_LEAVES);
    public static final RegistryObject<Item> PEACH_SAPLING_ITEM =
            registerBlockItem("peach_sapling", PEACH_SAPLING);
    public static final RegistryObject<Item> PEACH_PLANKS_ITEM =
            registerBlockItem("peach_planks", PEACH_PLANKS);

    /**
     * 注册一个带资源键的方块。
     */
    private static RegistryObject<Block> register(
            String name,
            Function<BlockBehaviour.Properties, Block> factory,
            BlockBehaviour.Properties properties) {

        ResourceKey.m_135785_(Registries.f_256747_,
                ResourceLocation.fromNamespaceAndPath("selnovia", name));
        // factory.apply(properties) runs inside the supplier, when the registry reaches this
        // entry. The factory receives the same properties object at that point.
        return BLOCKS.register(name, () -> factory.apply(properties));
    }

    /**
     * 注册方块对应的 BlockItem。
     */
    private static RegistryObject<Item> registerBlockItem(String name, RegistryObject<Block> block) {
        ResourceKey.m_135785_(Registries.f_256913_,
                ResourceLocation.fromNamespaceAndPath("selnovia", name));
        // block.get() sits inside the supplier, so it is read only when the item is registered,
        // after the block entry exists. Each item gets its own default Item.Properties.
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * 初始化钩子：向原版火焰方块注册可燃性数据。
     */
    public static void init() {
        registerFlammable();
    }

    /**
     * 反射调用原版 FireBlock.setFlammable（运行时名 m_53444_），向火焰方块注册桃木相关方块的可燃性。
     */
    private static void registerFlammable() {
        try {
            // getDeclaredMethod matches the exact name and the (Block, int, int) parameter list on
            // FireBlock itself. A mismatch throws NoSuchMethodException, which the catch below
            // turns into a warning.
            Method m = FireBlock.class.getDeclaredMethod(
                    "m_53444_", Block.class, int.class, int.class);
            m.setAccessible(true);
            // All four calls share one Method and one receiver, and each .get() needs its block
            // already registered. A failure on any line stops the rest: if the planks call throws,
            // the log keeps its values, but the leaves and sapling get none.
            m.invoke(Blocks.f_50083_, PEACH_LOG.get(), 5, 5);
            m.invoke(Blocks.f_50083_, PEACH_PLANKS.get(), 5, 20);
            m.invoke(Blocks.f_50083_, PEACH_LEAVES.get(), 30, 60);
            m.invoke(Blocks.f_50083_, PEACH_SAPLING.get(), 60, 100);
        } catch (Exception e) {
            // Every exception from lookup, access or invocation ends up here, so startup continues
            // with a warning instead of stopping.
            Selnovia.LOGGER.warn("未能注册桃木方块可燃性（反射失败），桃木将不可燃", e);
        }
    }
}
