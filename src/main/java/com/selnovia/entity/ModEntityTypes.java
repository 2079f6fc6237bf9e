/*
 * Declares one entity-type register and one item register under the "selnovia" namespace and fills
 * them from static field initializers. The result is 26 entity types: a monster, three guard
 * types, and 22 talisman projectiles at 0.25 by 0.25. The three guards share GuardEntity and the
 * monster's 0.6 by 1.95 size. Only the tower guard passes true to the constructor. Because static
 * initializers run top to bottom, both registers must come before the first field that uses them.
 * Calling init loads the class, which runs every initializer and so queues every entry. The spawn
 * egg item is queued separately.
 */
package com.selnovia.entity;

import com.selnovia.item.WhiteCorpseSpawnEggItem;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 实体类型注册：白毛尸、三种守卫、各式法符投掷物，以及白毛尸生怪蛋。
 */
public class ModEntityTypes {

    /** 实体类型的 DeferredRegister，须声明在所有 register 调用之前。 */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "selnovia");
    /** 实体相关物品（生怪蛋）的 DeferredRegister。 */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "selnovia");

    /** 白毛尸：敌对生物，与僵尸同尺寸。 */
    public static final RegistryObject<EntityType<WhiteCorpseEntity>> WHITE_CORPSE =
            register("white_corpse", WhiteCorpseEntity::new, MobCategory.MONSTER, 0.6f, 1.95f);

    /** 箭塔守卫（isTower = true）。 */
    public static final RegistryObject<EntityType<GuardEntity>> TOWER_GUARD =
            register("tower_guard", (type, level) -> new GuardEntity(type, level, true), MobCategory.MISC, 0.6f, 1.95f);
    /** 村庄守卫。 */
    public static final RegistryObject<EntityType<GuardEntity>> VILLAGE_GUARD =
            register("village_guard", (type, level) -> new GuardEntity(type, level, false), MobCategory.MISC, 0.6f, 1.95f);
    /** 城墙守卫。 */
    public static final RegistryObject<EntityType<GuardEntity>> WALL_GUARD =
            register("wall_guard", (type, level) -> new GuardEntity(type, level, false), MobCategory.MISC, 0.6f, 1.95f);

    /** ExorcismTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<ExorcismTalismanProjectile>> EXORCISM_TALISMAN_PROJECTILE =
            register("exorcism_talisman_projectile", ExorcismTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** LightningTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<LightningTalismanProjectile>> LIGHTNING_TALISMAN_PROJECTILE =
            register("lightning_talisman_projectile", LightningTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** ZhanxieTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<ZhanxieTalismanProjectile>> ZHANXIE_TALISMAN_PROJECTILE =
            register("zhanxie_talisman_projectile", ZhanxieTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** LiaohuoTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<LiaohuoTalismanProjectile>> LIAOHUO_TALISMAN_PROJECTILE =
            register("liaohuo_talisman_projectile", LiaohuoTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** WuleiTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<WuleiTalismanProjectile>> WULEI_TALISMAN_PROJECTILE =
            register("wulei_talisman_projectile", WuleiTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** FenyuTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<FenyuTalismanProjectile>> FENYU_TALISMAN_PROJECTILE =
            register("fenyu_talisman_projectile", FenyuTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** BingshaTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<BingshaTalismanProjectile>> BINGSHA_TALISMAN_PROJECTILE =
            register("bingsha_talisman_projectile", BingshaTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** LiediTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<LiediTalismanProjectile>> LIEDI_TALISMAN_PROJECTILE =
            register("liedi_talisman_projectile", LiediTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** FengrenQunTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<FengrenQunTalismanProjectile>> FENGRENQUN_TALISMAN_PROJECTILE =
            register("fengrenqun_talisman_projectile", FengrenQunTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** SuohunBiaoTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<SuohunBiaoTalismanProjectile>> SUOHUNBIAO_TALISMAN_PROJECTILE =
            register("suohunbiao_talisman_projectile", SuohunBiaoTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** DuwuTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<DuwuTalismanProjectile>> DUWU_TALISMAN_PROJECTILE =
            register("duwu_talisman_projectile", DuwuTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** XuanguangPoxieTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<XuanguangPoxieTalismanProjectile>> XUANGUANGPOXIE_TALISMAN_PROJECTILE =
            register("xuanguangpoxie_talisman_projectile", XuanguangPoxieTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** DuanguTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<DuanguTalismanProjectile>> DUANGU_TALISMAN_PROJECTILE =
            register("duangu_talisman_projectile", DuanguTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** ChaoduTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<ChaoduTalismanProjectile>> CHAODU_TALISMAN_PROJECTILE =
            register("chaodu_talisman_projectile", ChaoduTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** FengxieJinguTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<FengxieJinguTalismanProjectile>> FENGXIEJINGU_TALISMAN_PROJECTILE =
            register("fengxiejingu_talisman_projectile", FengxieJinguTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** QixingZhuxieTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<QixingZhuxieTalismanProjectile>> QIXINGZHUXIE_TALISMAN_PROJECTILE =
            register("qixingzhuxie_talisman_projectile", QixingZhuxieTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** EshunZhouTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<EshunZhouTalismanProjectile>> ESHUNZHOU_TALISMAN_PROJECTILE =
            register("eshunzhou_talisman_projectile", EshunZhouTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** GangleiHongzhenTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<GangleiHongzhenTalismanProjectile>> GANGLEIHONGZHEN_TALISMAN_PROJECTILE =
            register("gangleihongzhen_talisman_projectile", GangleiHongzhenTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** PojiaShaTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<PojiaShaTalismanProjectile>> POJIASHA_TALISMAN_PROJECTILE =
            register("pojiasha_talisman_projectile", PojiaShaTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** MinghuoFenlingTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<MinghuoFenlingTalismanProjectile>> MINGHUOFENLING_TALISMAN_PROJECTILE =
            register("minghuofenling_talisman_projectile", MinghuoFenlingTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** WanshiQuxieTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<WanshiQuxieTalismanProjectile>> WANSHIQUXIE_TALISMAN_PROJECTILE =
            register("wanshiquxie_talisman_projectile", WanshiQuxieTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** JuyaoTalismanProjectile 投掷物。 */
    public static final RegistryObject<EntityType<JuyaoTalismanProjectile>> JUYAO_TALISMAN_PROJECTILE =
            register("juyao_talisman_projectile", JuyaoTalismanProjectile::new, MobCategory.MISC, 0.25f, 0.25f);

    /** 白毛尸生怪蛋。 */
    public static final RegistryObject<Item> WHITE_CORPSE_SPAWN_EGG = ITEMS.register("white_corpse_spawn_egg",
            () -> new WhiteCorpseSpawnEggItem(new Item.Properties()));

    /**
     * 注册一个实体类型；类型在注册表请求时才构建。
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(
            String name, EntityType.EntityFactory<T> factory, MobCategory category, float width, float height) {
        // The lambda captures factory, category, size and name, so the type is only built when the
        // register calls the supplier. For example, register("white_corpse",
        // WhiteCorpseEntity::new, MONSTER, 0.6f, 1.95f) queues selnovia:white_corpse as a
        // 0.6-wide, 1.95-tall monster. The same name is passed to the builder's final step.
        return ENTITY_TYPES.register(name,
                () -> EntityType.Builder.m_20704_(factory, category).m_20699_(width, height).m_20712_(name));
    }

    /**
     * 初始化钩子，供主类调用以确保本类被加载。
     */
    public static void init() {
        // 触发本类的静态初始化
    }
}
