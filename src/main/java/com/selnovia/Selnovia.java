/*
 * Mod entry point that wires every subsystem together at load time. The constructor attaches each
 * DeferredRegister to the mod event bus, registers this instance for the mod-bus handlers below,
 * and then calls each subsystem's init hook. Later, the mod bus invokes three handlers: common
 * setup queues block initialisation, spawn-placement registration adds the white-corpse spawn
 * roll, and attribute creation gives each custom living entity type its attribute set.
 */
package com.selnovia;

import com.mojang.serialization.Codec;
import com.selnovia.block.ModBlocks;
import com.selnovia.cultivation.CultivationNetwork;
import com.selnovia.effect.ModEffects;
import com.selnovia.entity.GuardEntity;
import com.selnovia.entity.ModEntityTypes;
import com.selnovia.entity.WhiteCorpseEntity;
import com.selnovia.item.ModItemGroups;
import com.selnovia.item.ModItems;
import com.selnovia.item.PeachWoodSwordHandler;
import com.selnovia.loot.PeachWoodChestLootModifier;
import com.selnovia.loot.TalismanChestLootModifier;
import com.selnovia.recipe.ModRecipeSerializers;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 中国道教模组 — Forge 1.20.1 端入口。
 *
 * <p>把各个子系统集中初始化。</p>
 */
@Mod(Selnovia.MOD_ID)
public class Selnovia {
    public static final String MOD_ID = "selnovia";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** Forge 全局战利品修改器 DeferredRegister。 */
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MOD_ID);

    /** peach_wood_chests 战利品修改器。 */
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> PEACH_WOOD_CHESTS =
            LOOT_MODIFIERS.register("peach_wood_chests", () -> PeachWoodChestLootModifier.CODEC);

    /** talisman_chest 战利品修改器。 */
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> TALISMAN_CHEST =
            LOOT_MODIFIERS.register("talisman_chest", () -> TalismanChestLootModifier.CODEC);

    public Selnovia(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        // === DeferredRegister 挂到 Forge 注册总线 ===
        ModItems.ITEMS.register(modEventBus);
        // Every DeferredRegister has to be attached during mod construction, before the registry
        // events fire. If one is left out, its entries are never registered and their
        // RegistryObject lookups fail later.
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.ITEMS.register(modEventBus);
        ModEntityTypes.ENTITY_TYPES.register(modEventBus);
        ModEntityTypes.ITEMS.register(modEventBus);
        ModEffects.EFFECTS.register(modEventBus);
        ModRecipeSerializers.RECIPE_SERIALIZERS.register(modEventBus);
        ModItemGroups.CREATIVE_MODE_TABS.register(modEventBus);
        // Attaching this register is what makes the two loot-modifier codecs declared above
        // actually get registered.
        LOOT_MODIFIERS.register(modEventBus);

        // === Mod 总线事件订阅 ===
        modEventBus.register(this);

        // === 各子系统的初始化 ===
        ModItems.init();
        ModItemGroups.init();
        ModEntityTypes.init();
        ModRecipeSerializers.init();
        PeachWoodSwordHandler.init();
        // The register() body is empty. The blood-moon handlers are subscribed through the
        // EventBusSubscriber annotation on that class.
        BloodMoonEvents.register();
        CultivationNetwork.register();

        LOGGER.info("中国道教模组已初始化 (Forge 1.20.1)");
    }

    // ===================  Mod 总线事件  ===================

    /** 注册完成后登记桃木方块的可燃性。 */
    @SubscribeEvent
    public void onCommonSetup(FMLCommonSetupEvent event) {
        // Common setup runs in parallel across mods, so ModBlocks.init is deferred with
        // enqueueWork to run on the main thread.
        event.enqueueWork(ModBlocks::init);
    }

    /** 注册白尸生成放置规则。 */
    @SubscribeEvent
    public void onSpawnPlacementRegister(SpawnPlacementRegisterEvent event) {
        // Operation.AND combines this predicate with any placement rule already present, so a
        // white corpse spawns only when both pass. The lambda ignores type, spawnType and random,
        // and leaves the roll to WhiteCorpseSpawnChance, which depends on the blood-moon state and
        // the day count.
        event.register(
                ModEntityTypes.WHITE_CORPSE.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, level, spawnType, pos, random) ->
                        WhiteCorpseSpawnChance.shouldSpawn(level, pos),
                SpawnPlacementRegisterEvent.Operation.AND);
    }

    /** 注册实体属性。 */
    @SubscribeEvent
    public void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // m_22265_ builds each attribute supplier. The three guard types below share one attribute
        // set from the same GuardEntity builder.
        event.put(ModEntityTypes.WHITE_CORPSE.get(), WhiteCorpseEntity.createAttributes().m_22265_());
        event.put(ModEntityTypes.TOWER_GUARD.get(),  GuardEntity.m_35503_().m_22265_());
        event.put(ModEntityTypes.VILLAGE_GUARD.get(), GuardEntity.m_35503_().m_22265_());
        event.put(ModEntityTypes.WALL_GUARD.get(),   GuardEntity.m_35503_().m_22265_());
    }
}
