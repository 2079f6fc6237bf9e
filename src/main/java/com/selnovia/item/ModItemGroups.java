/*
 * Declares eight creative-mode tabs under the selnovia namespace through one DeferredRegister.
 * Each tab is built from three parts: a supplier of a display stack, a translatable title, and a
 * callback that pushes a fixed list of mod items, block items or a spawn egg into the output. The
 * register calls are static field initializers, so they run in declaration order when the class is
 * first initialized. Calling init() triggers that initialization and otherwise only writes a log
 * line. Entries from ModItems, ModBlocks and ModEntityTypes are read only inside the suppliers, so
 * they must already be registered when a tab's stack or contents are built.
 */
package com.selnovia.item;

import com.selnovia.Selnovia;
import com.selnovia.block.ModBlocks;
import com.selnovia.entity.ModEntityTypes;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * 中国道教模组创造模式物品分类（创意栏分类标签页）。
 *
 * 8 个分类：
 * 1. {@link #MATERIALS}  — 道教材料（朱砂粉、黄符纸、红绳、铜粒、朱砂矿石）
 * 2. {@link #PILLS}      — 丹药
 * 3. {@link #ARTIFACTS}  — 道教法器
 * 4. {@link #ATTACK}     — 道教攻击符箓
 * 5. {@link #SUPPORT}    — 道教防御辅助符箓
 * 6. {@link #UTILITY}    — 道教功能符箓
 * 7. {@link #NATURE}     — 桃树方块（原木/树叶/树苗/木板）
 * 8. {@link #MOBS}       — 怪物刷怪蛋
 */
public class ModItemGroups {

    /**
     * Every tab id below lives in the "selnovia" namespace, and each translation key
     * repeats it as itemGroup.selnovia.<id>. Renaming the namespace or an id means updating
     * the matching key and its language entries together. Each builder is wrapped in a supplier,
     * so ModItems, ModBlocks and ModEntityTypes entries are resolved with get() only when
     * registration and tab filling run, not when this class loads.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "selnovia");

    // ═══ 1. 道教材料 ═══════════════════════════════════════════════════
    public static final RegistryObject<CreativeModeTab> MATERIALS = CREATIVE_MODE_TABS.register("materials",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.CINNABAR_POWDER.get()))
                    .m_257941_(Component.m_237115_("itemGroup.selnovia.materials"))
                    .m_257501_((parameters, output) -> {
                        // The parameters argument is never read, so this callback adds the same
                        // entries every time it runs. Each get() here needs its registry entry to
                        // be present at that moment, because RegistryObject.get() fails for an
                        // entry that has not been registered yet.
                        output.m_246326_(ModItems.CINNABAR_POWDER.get());
                        output.m_246326_(ModItems.YELLOW_PAPER.get());
                        output.m_246326_(ModItems.RED_ROPE.get());
                        output.m_246326_(ModItems.COPPER_NUGGET.get());
                        // Both cinnabar ores are taken from ModBlocks as their item forms rather
                        // than from ModItems, so another ore variant would need its block item
                        // fetched the same way.
                        output.m_246326_(ModBlocks.CINNABAR_ORE_ITEM.get());
                        output.m_246326_(ModBlocks.DEEPSLATE_CINNABAR_ORE_ITEM.get());
                    })
                    .m_257652_());

    // ═══ 2. 丹药 ═══════════════════════════════════════════════════════
    public static final RegistryObject<CreativeModeTab> PILLS = CREATIVE_MODE_TABS.register("pills",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.QINGZHANG_DAN.get()))
                    .m_257941_(Component.m_237115_("itemGroup.selnovia.pills"))
                    .m_257501_((parameters, output) -> {
                        // QINGZHANG_DAN is both the stack supplied by the first builder call and
                        // the first of the three entries. Changing one of them does not change the
                        // other.
                        output.m_246326_(ModItems.QINGZHANG_DAN.get());
                        output.m_246326_(ModItems.GUYUAN_DAN.get());
                        output.m_246326_(ModItems.RUISHEN_DAN.get());
                    })
                    .m_257652_());

    // ═══ 3. 道教法器 ═══════════════════════════════════════════════════
    public static final RegistryObject<CreativeModeTab> ARTIFACTS = CREATIVE_MODE_TABS.register("artifacts",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.EXORCISM_TALISMAN.get()))
                    .m_257941_(Component.m_237115_("itemGroup.selnovia.artifacts"))
                    .m_257501_((parameters, output) -> {
                        // EXORCISM_TALISMAN is listed here among the artifacts and is also the
                        // stack the first builder call supplies, even though the attack and
                        // support tabs hold the other talisman-style entries.
                        output.m_246326_(ModItems.EXORCISM_TALISMAN.get());
                        output.m_246326_(ModItems.PURIFICATION_TALISMAN.get());
                        // PEACH is a ModItems entry, separate from the peach-tree block items that
                        // the NATURE tab pulls from ModBlocks.
                        output.m_246326_(ModItems.PEACH.get());
                        output.m_246326_(ModItems.PEACH_WOOD_SWORD.get());
                        output.m_246326_(ModItems.COPPER_COIN_SWORD.get());
                        // The plain and blessed copper coin swords are two distinct registry
                        // entries, so each needs its own line to show up in the tab.
                        output.m_246326_(ModItems.COPPER_COIN_SWORD_BLESSED.get());
                        output.m_246326_(ModItems.MINGHUN_HUDAO_FU.get());
                    })
                    .m_257652_());

    // ═══ 4. 道教攻击符箓 ═══════════════════════════════════════════════
    public static final RegistryObject<CreativeModeTab> ATTACK = CREATIVE_MODE_TABS.register("attack",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.ZHANXIE_FU.get()))
                    .m_257941_(Component.m_237115_("itemGroup.selnovia.attack"))
                    .m_257501_((parameters, output) -> {
                        // This callback adds twenty-two entries. ZHANXIE_FU, whose stack the first
                        // builder call supplies, is the fifth of them, so reordering or deleting
                        // entries here leaves that supplied stack unchanged.
                        output.m_246326_(ModItems.MINGLEI_XIAOFU.get());
                        output.m_246326_(ModItems.WULEI_FU.get());
                        output.m_246326_(ModItems.GANGLEI_HONGZHEN_FU.get());
                        output.m_246326_(ModItems.QIXING_ZHUXIE_FU.get());
                        output.m_246326_(ModItems.ZHANXIE_FU.get());
                        output.m_246326_(ModItems.LIAOHUO_FU.get());
                        output.m_246326_(ModItems.FENYU_FU.get());
                        output.m_246326_(ModItems.BINGSHA_FU.get());
                        output.m_246326_(ModItems.LIEDI_FU.get());
                        output.m_246326_(ModItems.FENGREN_QUN_FU.get());
                        output.m_246326_(ModItems.SUOHUN_BIAO_FU.get());
                        output.m_246326_(ModItems.DUWU_FU.get());
                        output.m_246326_(ModItems.XUANGUANG_POXIE_FU.get());
                        output.m_246326_(ModItems.DUANGU_FU.get());
                        output.m_246326_(ModItems.CHAODU_FU.get());
                        output.m_246326_(ModItems.FENGXIE_JINGU_FU.get());
                        output.m_246326_(ModItems.ESHUN_ZHOU_FU.get());
                        output.m_246326_(ModItems.POJIA_SHA_FU.get());
                        output.m_246326_(ModItems.MINGHUO_FENLING_FU.get());
                        output.m_246326_(ModItems.WANSHI_QUXIE_FU.get());
                        output.m_246326_(ModItems.JUYAO_FU.get());
                        output.m_246326_(ModItems.DANGYAO_FU.get());
                    })
                    .m_257652_());

    // ═══ 5. 道教防御辅助符箓 ═══════════════════════════════════════════
    public static final RegistryObject<CreativeModeTab> SUPPORT = CREATIVE_MODE_TABS.register("support",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.HUSHEN_PINGAN_FU.get()))
                    .m_257941_(Component.m_237115_("itemGroup.selnovia.support"))
                    .m_257501_((parameters, output) -> {
                        // With sixty-one entries this is the longest list in the class.
                        // HUSHEN_PINGAN_FU, the stack supplied by the first builder call, sits
                        // fourth rather than first.
                        output.m_246326_(ModItems.JIANSHEN_TALISMAN.get());
                        output.m_246326_(ModItems.YANTU_SHOUHU_TALISMAN.get());
                        output.m_246326_(ModItems.ZHISHUI_HUSHEN_TALISMAN.get());
                        output.m_246326_(ModItems.HUSHEN_PINGAN_FU.get());
                        output.m_246326_(ModItems.BISAI_FU.get());
                        output.m_246326_(ModItems.XUANJIA_FU.get());
                        output.m_246326_(ModItems.YUFENG_PINGZHANG_FU.get());
                        output.m_246326_(ModItems.JINGANG_HUTI_FU.get());
                        output.m_246326_(ModItems.QUZHANG_HUFU.get());
                        output.m_246326_(ModItems.TUIXIE_FU.get());
                        output.m_246326_(ModItems.ZHENDI_FU.get());
                        output.m_246326_(ModItems.FANSHA_FU.get());
                        output.m_246326_(ModItems.FENE_FU.get());
                        output.m_246326_(ModItems.JIUGONG_ZHENSHA_FU.get());
                        output.m_246326_(ModItems.SHESHEN_TIEI_FU.get());
                        output.m_246326_(ModItems.LIGOU_JIEJIE_FU.get());
                        output.m_246326_(ModItems.SUOLING_HUFU.get());
                        output.m_246326_(ModItems.WUYUE_GUXING_FU.get());
                        output.m_246326_(ModItems.TONGXIN_SHOUYU_FU.get());
                        output.m_246326_(ModItems.ANZHAI_FU.get());
                        output.m_246326_(ModItems.FENGSHAN_JINZHI_FU.get());
                        output.m_246326_(ModItems.XUEMOON_HUANE_FU.get());
                        output.m_246326_(ModItems.SHENGYUAN_FU.get());
                        output.m_246326_(ModItems.ANHE_FU.get());
                        output.m_246326_(ModItems.TIANYI_FU.get());
                        output.m_246326_(ModItems.QINGE_FU.get());
                        output.m_246326_(ModItems.HUICHUN_FU.get());
                        output.m_246326_(ModItems.DUE_ANSHEN_FU.get());
                        output.m_246326_(ModItems.YUSHANG_HUDUI_FU.get());
                        output.m_246326_(ModItems.POZHOU_FU.get());
                        output.m_246326_(ModItems.HEYUAN_FU.get());
                        output.m_246326_(ModItems.GUIYUAN_FU.get());
                        output.m_246326_(ModItems.FANHUN_YINFU.get());
                        output.m_246326_(ModItems.BEIDOU_HUYUAN_FU.get());
                        output.m_246326_(ModItems.TAIYI_XUMING_FU.get());
                        output.m_246326_(ModItems.QUNYU_FU.get());
                        output.m_246326_(ModItems.DUANWEN_FU.get());
                        output.m_246326_(ModItems.QINGXIN_GUANYUAN_FU.get());
                        output.m_246326_(ModItems.QINGXIN_ANSHEN_FU.get());
                        // BEIDOU_ZHENSHA_DROP carries a different suffix from its neighbours but
                        // is fetched from ModItems and added in exactly the same way.
                        output.m_246326_(ModItems.BEIDOU_ZHENSHA_DROP.get());
                        output.m_246326_(ModItems.JIXING_FU.get());
                        output.m_246326_(ModItems.MINGSHI_FU.get());
                        output.m_246326_(ModItems.QINGSHEN_YUFENG_FU.get());
                        output.m_246326_(ModItems.JUELING_FU.get());
                        output.m_246326_(ModItems.JURUI_FU.get());
                        output.m_246326_(ModItems.YUNYUE_FU.get());
                        output.m_246326_(ModItems.YINCEN_FU.get());
                        output.m_246326_(ModItems.JIYUN_FU.get());
                        output.m_246326_(ModItems.LEICHI_FU.get());
                        output.m_246326_(ModItems.XUNYOU_FU.get());
                        output.m_246326_(ModItems.RUIMU_FU.get());
                        output.m_246326_(ModItems.TABO_FU.get());
                        output.m_246326_(ModItems.XUNBAO_FU.get());
                        output.m_246326_(ModItems.TONGXIN_RUI_FU.get());
                        output.m_246326_(ModItems.JULING_ZENGGONG_FU.get());
                        output.m_246326_(ModItems.XIAOYAO_YUFENG_FU.get());
                        output.m_246326_(ModItems.KAIHUI_FU.get());
                        output.m_246326_(ModItems.NINGSHEN_FU.get());
                        output.m_246326_(ModItems.ZHANZHEN_FU.get());
                        output.m_246326_(ModItems.XUNLU_FU.get());
                        // Nothing checks these lists against one another. Adding an entry that
                        // already appears in another tab's callback would not be rejected here.
                        output.m_246326_(ModItems.HUIYUE_YUZHI_FU.get());
                    })
                    .m_257652_());

    // ═══ 6. 道教功能符箓 ═══════════════════════════════════════════════
    public static final RegistryObject<CreativeModeTab> UTILITY = CREATIVE_MODE_TABS.register("utility",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.YINTU_FU.get()))
                    .m_257941_(Component.m_237115_("itemGroup.selnovia.utility"))
                    .m_257501_((parameters, output) -> {
                        // Twelve entries, led by YINTU_FU, which is also the stack the first
                        // builder call supplies.
                        output.m_246326_(ModItems.YINTU_FU.get());
                        output.m_246326_(ModItems.YINQUAN_FU.get());
                        output.m_246326_(ModItems.YISHI_FU.get());
                        output.m_246326_(ModItems.JINGDI_FU.get());
                        output.m_246326_(ModItems.JUMU_FU.get());
                        output.m_246326_(ModItems.HUTIAN_FU.get());
                        output.m_246326_(ModItems.LINGZHI_CUISHENG_FU.get());
                        // TAKONG_ZHEN_FU, like every entry in this callback, comes from ModItems.
                        // No block or entity registry is touched by this tab.
                        output.m_246326_(ModItems.TAKONG_ZHEN_FU.get());
                        output.m_246326_(ModItems.ZHIYU_FU.get());
                        output.m_246326_(ModItems.HUANYU_FU.get());
                        output.m_246326_(ModItems.SUODI_FU.get());
                        output.m_246326_(ModItems.CHUANXIN_FU.get());
                    })
                    .m_257652_());

    // ═══ 7. 桃树自然资源 ═══════════════════════════════════════════════
    public static final RegistryObject<CreativeModeTab> NATURE = CREATIVE_MODE_TABS.register("nature",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModBlocks.PEACH_SAPLING_ITEM.get()))
                    .m_257941_(Component.m_237115_("itemGroup.selnovia.nature"))
                    .m_257501_((parameters, output) -> {
                        // Only block items from ModBlocks appear in this tab. PEACH_SAPLING_ITEM
                        // is third in the list and is also the stack the first builder call
                        // supplies.
                        output.m_246326_(ModBlocks.PEACH_LOG_ITEM.get());
                        output.m_246326_(ModBlocks.PEACH_LEAVES_ITEM.get());
                        output.m_246326_(ModBlocks.PEACH_SAPLING_ITEM.get());
                        output.m_246326_(ModBlocks.PEACH_PLANKS_ITEM.get());
                    })
                    .m_257652_());

    // ═══ 8. 怪物刷怪蛋 ═══════════════════════════════════════════════
    public static final RegistryObject<CreativeModeTab> MOBS = CREATIVE_MODE_TABS.register("mobs",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModEntityTypes.WHITE_CORPSE_SPAWN_EGG.get()))
                    .m_257941_(Component.m_237115_("itemGroup.selnovia.mobs"))
                    .m_257501_((parameters, output) -> {
                        // The single entry is a spawn egg held by ModEntityTypes, so this tab
                        // depends on that class having registered the egg before the callback
                        // runs. More eggs would be added as further lines in this callback.
                        output.m_246326_(ModEntityTypes.WHITE_CORPSE_SPAWN_EGG.get());
                    })
                    .m_257652_());

    /**
     * Calling this static method forces the class to initialize. As a result, CREATIVE_MODE_TABS
     * and then every register call above have run, in declaration order, before this body
     * executes.
     */
    public static void init() {
        // The message names all eight tabs in their declaration order. It is fixed text, so it has
        // to be edited by hand when a tab is added, removed or renamed.
        Selnovia.LOGGER.info("[ModItemGroups] 分类标签页已注册（材料/丹药/法器/攻击符/防御辅助/功能符/桃树/生物）");
    }
}
