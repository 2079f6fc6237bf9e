/*
 * Appends talismans and their crafting materials to loot from tables whose id path contains
 * "chests". Each call makes three separate rolls: a peach stack, a set of distinct basic
 * materials, and a pass over talisman tiers 1 to 5 that keeps at most MAX_DISTINCT talismans in
 * total. Every roll reads its chance, counts and stack size from TIER_CFG. It uses column 1 when
 * the path contains one of SPECIAL_KEYWORDS and column 0 otherwise. The tier item lists are filled
 * lazily into the shared static TIERS map.
 */
package com.selnovia.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.selnovia.item.ModItems;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.RegistryObject;

/**
 * 发放符箓及辅材料桃子、朱砂、黄纸、红绳、铜钱的工具
 */
public class TalismanChestLootModifier extends LootModifier {

    /**
     * Carries only the base loot conditions; all tuning lives in the static tables below.
     */
    public static final Codec<TalismanChestLootModifier> CODEC = RecordCodecBuilder.create(inst ->
            codecStart(inst).apply(inst, TalismanChestLootModifier::new));

    /**
     * Matched as plain substrings of the table path, so any path containing one of these words
     * selects the special config column.
     */
    private static final String[] SPECIAL_KEYWORDS = {
            "stronghold", "end_city", "bastion", "ancient_city",
            "woodland_mansion", "nether_bridge", "ruined_portal"
    };

    /**
     * Caps how many different talismans one call can add across all tiers. MAX_PER_TYPE caps every
     * stack this modifier creates.
     */
    private static final int MAX_DISTINCT = 2;
    private static final int MAX_PER_TYPE = 3;

    /**
     * 宝箱配置
     */
    private record Cfg(float chance, int minItems, int maxItems, int minStack, int maxStack) {}

    /**
     * Indices into this list are drawn without repeats, so each call gives each material at most
     * once.
     */
    private static final List<RegistryObject<Item>> BASIC_MATERIALS = List.of(
        ModItems.CINNABAR_POWDER,  // 朱砂
        ModItems.YELLOW_PAPER,     // 黄纸
        ModItems.RED_ROPE,         // 红绳
        ModItems.COPPER_NUGGET     // 铜钱
    );

    /**
     * Indexed as [tier][column] for tiers 1 to 5; row 0 holds nulls and is never read. In each
     * Cfg, chance is the threshold for a float draw, minItems..maxItems sets how many distinct
     * entries are drawn, and minStack..maxStack sets the stack size. Rows 1 and 2 are read twice:
     * by the peach and material rolls, and again by talisman tiers 1 and 2.
     */
    private static final Cfg[][] TIER_CFG = new Cfg[6][2];

    static {
        TIER_CFG[1] = new Cfg[]{ new Cfg(1.00f, 2, 4, 1, MAX_PER_TYPE), new Cfg(1.00f, 1, 2, 1, 2) }; // T1 桃子
        TIER_CFG[2] = new Cfg[]{ new Cfg(0.85f, 1, MAX_DISTINCT + 1, 1, 2), new Cfg(0.80f, 1, MAX_DISTINCT, 1, 2) }; // T2 基础材料
        TIER_CFG[3] = new Cfg[]{ new Cfg(0.50f, 1, MAX_DISTINCT, 1, 1), new Cfg(0.55f, 1, MAX_DISTINCT, 1, 1) }; // T3
        TIER_CFG[4] = new Cfg[]{ new Cfg(0.12f, 1, 1, 1, 1), new Cfg(0.22f, 1, 1, 1, 1) }; // T4
        // The normal tier 5 column has chance 0, which the chance > 0 checks skip. Only chests
        // matching SPECIAL_KEYWORDS can roll tier 5.
        TIER_CFG[5] = new Cfg[]{ new Cfg(0.00f, 0, 0, 1, 1), new Cfg(0.12f, 1, 1, 1, 1) }; // T5
    }

    /**
     * Filled by initTiers on the first doApply call that reaches a chest table; later calls return
     * at the inited check.
     */
    private static final Map<Integer, List<RegistryObject<Item>>> TIERS = new HashMap<>();
    private static boolean inited = false;

    private static void initTiers() {
        if (inited) return;

        // T1
        TIERS.put(1, List.of(
            ModItems.SHENGYUAN_FU,
            ModItems.ANHE_FU,
            ModItems.TIANYI_FU,
            ModItems.QINGE_FU,
            ModItems.DUE_ANSHEN_FU,
            ModItems.POZHOU_FU,
            ModItems.HEYUAN_FU,
            ModItems.QINGXIN_ANSHEN_FU,
            ModItems.JIANSHEN_TALISMAN,
            ModItems.JIXING_FU,
            ModItems.MINGSHI_FU,
            ModItems.YUNYUE_FU,
            ModItems.JIYUN_FU,
            ModItems.LEICHI_FU,
            ModItems.JINGDI_FU,
            ModItems.YINTU_FU,
            ModItems.YINQUAN_FU,
            ModItems.YISHI_FU,
            ModItems.DUWU_FU,
            ModItems.FENYU_FU,
            ModItems.BINGSHA_FU,
            ModItems.XUNYOU_FU,
            ModItems.RUIMU_FU,
            ModItems.KAIHUI_FU,
            ModItems.XUNLU_FU,
            ModItems.HUIYUE_YUZHI_FU,
            ModItems.XUNBAO_FU,
            ModItems.JUMU_FU,
            ModItems.HUTIAN_FU,
            ModItems.LINGZHI_CUISHENG_FU,
            ModItems.TAKONG_ZHEN_FU,
            ModItems.ZHIYU_FU,
            ModItems.HUANYU_FU
        ));

        // T2
        TIERS.put(2, List.of(
            ModItems.HUICHUN_FU,
            ModItems.YUSHANG_HUDUI_FU,
            ModItems.GUIYUAN_FU,
            ModItems.FANHUN_YINFU,
            ModItems.HUSHEN_PINGAN_FU,
            ModItems.XUANJIA_FU,
            ModItems.BISAI_FU,
            ModItems.YUFENG_PINGZHANG_FU,
            ModItems.JINGANG_HUTI_FU,
            ModItems.QUZHANG_HUFU,
            ModItems.SUOLING_HUFU,
            ModItems.YANTU_SHOUHU_TALISMAN,
            ModItems.ZHISHUI_HUSHEN_TALISMAN,
            ModItems.JUELING_FU,
            ModItems.JURUI_FU,
            ModItems.QINGSHEN_YUFENG_FU,
            ModItems.XIAOYAO_YUFENG_FU,
            ModItems.PURIFICATION_TALISMAN,
            ModItems.LIAOHUO_FU,
            ModItems.ESHUN_ZHOU_FU,
            ModItems.DUANGU_FU,
            ModItems.FENGXIE_JINGU_FU,
            ModItems.DANGYAO_FU,
            ModItems.MINGLEI_XIAOFU,
            ModItems.LIEDI_FU,
            ModItems.JUYAO_FU,
            ModItems.CHAODU_FU,
            ModItems.MINGHUO_FENLING_FU,
            ModItems.YINCEN_FU,
            ModItems.TABO_FU,
            ModItems.DUANWEN_FU,
            ModItems.NINGSHEN_FU,
            ModItems.ZHANZHEN_FU
        ));

        // T3
        TIERS.put(3, List.of(
            ModItems.BEIDOU_HUYUAN_FU,
            ModItems.ZHENDI_FU,
            ModItems.FENE_FU,
            ModItems.TONGXIN_SHOUYU_FU,
            ModItems.SHESHEN_TIEI_FU,
            ModItems.LIGOU_JIEJIE_FU,
            ModItems.QINGXIN_GUANYUAN_FU,
            ModItems.QUNYU_FU,
            ModItems.TUIXIE_FU,
            ModItems.SUODI_FU,
            ModItems.CHUANXIN_FU,
            ModItems.ANZHAI_FU,
            ModItems.TONGXIN_RUI_FU,
            ModItems.JULING_ZENGGONG_FU,
            ModItems.FENGSHAN_JINZHI_FU,
            ModItems.EXORCISM_TALISMAN,
            ModItems.MINGHUN_HUDAO_FU,
            ModItems.GANGLEI_HONGZHEN_FU,
            ModItems.WULEI_FU,
            ModItems.POJIA_SHA_FU,
            ModItems.FENGREN_QUN_FU,
            ModItems.SUOHUN_BIAO_FU
        ));

        // T4
        TIERS.put(4, List.of(
            ModItems.ZHANXIE_FU,
            ModItems.WANSHI_QUXIE_FU,
            ModItems.QIXING_ZHUXIE_FU,
            ModItems.XUANGUANG_POXIE_FU
        ));

        // T5
        TIERS.put(5, List.of(
            ModItems.JIUGONG_ZHENSHA_FU,
            ModItems.TAIYI_XUMING_FU,
            ModItems.XUEMOON_HUANE_FU,
            ModItems.FANSHA_FU,
            ModItems.WUYUE_GUXING_FU
        ));

        // The flag is set only after every tier is stored, so an exception partway through leaves
        // it false and the next call runs initTiers again.
        inited = true;
    }

    public TalismanChestLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        ResourceLocation id = context.getQueriedLootTableId();
        if (id == null) return generatedLoot;
        String path = id.m_135815_();
        if (!path.contains("chests")) return generatedLoot;

        // TIERS must be filled before the talisman loop reads it.
        initTiers();

        boolean special = isSpecial(path);
        RandomSource rnd = context.m_230907_();

        // 基础材料（独立于符箓稀有度）
        Cfg peachCfg = TIER_CFG[1][special ? 1 : 0];
        if (peachCfg != null && peachCfg.chance > 0f && rnd.m_188501_() < peachCfg.chance) {
            // The bound is floored at 1 so an inverted range cannot give a bound below 1. With the
            // normal T1 config this is 1 plus a draw with bound 3; the result is then capped at
            // MAX_PER_TYPE.
            int stack = peachCfg.minStack + rnd.m_188503_(Math.max(1, peachCfg.maxStack - peachCfg.minStack + 1));
            Item peach = ModItems.PEACH.get();
            if (peach != null) {
                generatedLoot.add(new ItemStack(peach, Math.min(stack, MAX_PER_TYPE)));
            }
        }

        //基础材料专项
        Cfg matCfg = TIER_CFG[2][special ? 1 : 0];
        if (matCfg != null && matCfg.chance > 0f && rnd.m_188501_() < matCfg.chance) {
            int span = Math.max(1, matCfg.maxItems - matCfg.minItems + 1);
            int n = matCfg.minItems + rnd.m_188503_(span);
            // In the normal column, n is 1 plus a draw with bound MAX_DISTINCT + 1 = 3, and take
            // is capped at the four materials.
            int take = Math.min(n, BASIC_MATERIALS.size());

            // One stack size is drawn and shared by every material picked in this call.
            int stack = matCfg.minStack + rnd.m_188503_(Math.max(1, matCfg.maxStack - matCfg.minStack + 1));
            stack = Math.min(stack, MAX_PER_TYPE);

            Set<Integer> matIdx = new LinkedHashSet<>();
            int guard2 = 0;
            // Draws continue until take distinct indices are held; the LinkedHashSet drops
            // repeats, and guard2 stops the loop after 512 draws.
            while (matIdx.size() < take && guard2++ < 512) {
                matIdx.add(rnd.m_188503_(BASIC_MATERIALS.size()));
            }
            for (int idx : matIdx) {
                Item item = BASIC_MATERIALS.get(idx).get();
                if (item != null) {
                    generatedLoot.add(new ItemStack(item, stack));
                }
            }
        }

        // 符箓产出：跨 T1~T5 全局“总条目上限=2”
        List<Item> chosen = new ArrayList<>();
        // A parallel list: chosenStack at index i is the stack size for chosen at index i, and
        // both lists grow or change together.
        List<Integer> chosenStack = new ArrayList<>();

        // 顺序尝试 T1 → T5
        for (int tier = 1; tier <= 5; tier++) {
            // Tiers run in order 1 to 5, and each tier rolls independently, so several tiers can
            // hit in one call.
            Cfg cfg = TIER_CFG[tier][special ? 1 : 0];
            if (cfg == null) continue;

            // 抽这一层的击中与数量
            if (cfg.chance <= 0f) continue;
            float roll = rnd.m_188501_();
            // A roll at or above chance is a miss, and the tier's count and stack draws are then
            // skipped.
            if (roll >= cfg.chance) continue;

            List<RegistryObject<Item>> pool = TIERS.get(tier);
            if (pool == null || pool.isEmpty()) continue;

            int span = Math.max(1, cfg.maxItems - cfg.minItems + 1);
            int n = cfg.minItems + rnd.m_188503_(span);
            int take = Math.min(n, pool.size());
            // A tier whose config sets maxItems to 0 would give take 0 here and be skipped.
            if (take <= 0) continue;

            // 先随机抽出本层候选的种类，并限制单格堆叠
            Set<Integer> idx = new LinkedHashSet<>();
            int guard = 0;
            while (idx.size() < take && guard++ < 512) {
                int pick = rnd.m_188503_(pool.size());
                Item it = pool.get(pick).get();
                // Items already held in chosen from earlier tiers are rejected, so a talisman
                // never appears twice. Because guard caps attempts at 512, idx can end smaller
                // than take.
                if (it != null && !chosen.contains(it)) idx.add(pick);
            }

            // One stack size per tier applies to every talisman picked from it.
            int stack = cfg.minStack + rnd.m_188503_(Math.max(1, cfg.maxStack - cfg.minStack + 1));
            stack = Math.min(stack, MAX_PER_TYPE);

            // 将候选逐一“折叠”进全局 chosen，至多保留 2 种
            for (int pick : idx) {
                Item it = pool.get(pick).get();
                if (it == null) continue;

                // Once MAX_DISTINCT entries are held, each new pick overwrites a random slot
                // together with its stack size. For example, if tier 1 fills both slots and tier 3
                // hits with one pick, one of the two tier 1 talismans is replaced, so later tiers
                // tend to displace earlier ones.
                if (chosen.size() < MAX_DISTINCT) {
                    chosen.add(it);
                    chosenStack.add(stack);
                } else {
                    int rep = rnd.m_188503_(chosen.size());
                    chosen.set(rep, it);
                    chosenStack.set(rep, stack); // 同层+替换时更新数量
                }
            }
        }

        // Only the surviving entries are appended, and they come after the peach and material
        // stacks.
        for (int i = 0; i < chosen.size(); i++) {
            generatedLoot.add(new ItemStack(chosen.get(i), chosenStack.get(i)));
        }
        return generatedLoot;
    }

    /**
     * Returns true as soon as the path contains any keyword; a path containing none returns false.
     */
    private static boolean isSpecial(String path) {
        for (String kw : SPECIAL_KEYWORDS) if (path.contains(kw)) return true;
        return false;
    }
}
