/*
 * Declares the items of the "selnovia" namespace as a DeferredRegister named ITEMS plus one public
 * static RegistryObject field per item, each produced by the private register helper. Each field
 * passes a registry path, a constructor reference that takes Item.Properties, and a freshly built
 * Properties object. register hands ITEMS a supplier, so an item is only constructed when ITEMS
 * invokes that supplier during registration. ITEMS has to be initialized before every other field,
 * and its position first in the class guarantees this. Calling init() or reading ITEMS forces all
 * of these static initializers to run.
 */
package com.selnovia.item;

import java.util.function.Function;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.Foods;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds one RegistryObject per item of the "selnovia" namespace. Static initializers run in
 * textual order when the class is first loaded, so each field below calls register exactly once.
 * Every path string is the item's registry name, must be unique within ITEMS, and must stay
 * stable, since renaming it changes the identifier under which the item is known.
 */
public class ModItems {

    /**
     * ITEMS is declared before all item fields because Java runs static initializers top to bottom
     * and register reads ITEMS. If it were moved below them, every register call would see null,
     * and class initialization would fail with a NullPointerException wrapped in an
     * ExceptionInInitializerError. The second argument is the namespace that every path given to
     * register is placed under.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "selnovia");

    /**
     * Plain items with no behaviour of their own use Item::new with default Properties. The
     * factory receives exactly the Properties passed as the third argument, so whatever builder
     * calls are chained there are what the item is constructed with.
     */
    public static final RegistryObject<Item> CINNABAR_POWDER = register("cinnabar_powder",
            Item::new,
            new Item.Properties());

    public static final RegistryObject<Item> YELLOW_PAPER = register("yellow_paper",
            Item::new,
            new Item.Properties());

    /**
     * Talisman entries each pass their own subclass constructor and a Properties with
     * m_41487_(16). Every entry builds a separate Properties instance, so no two suppliers capture
     * the same settings object, and a change to one entry's chain cannot leak into another item.
     */
    public static final RegistryObject<Item> EXORCISM_TALISMAN = register("exorcism_talisman",
            ExorcismTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> PURIFICATION_TALISMAN = register("purification_talisman",
            PurificationTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> JIANSHEN_TALISMAN = register("jianshen_talisman",
            JianshenTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> YANTU_SHOUHU_TALISMAN = register("yantu_shouhu_talisman",
            YantuShouhuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> ZHISHUI_HUSHEN_TALISMAN = register("zhishui_hushen_talisman",
            ZhishuiHushenTalismanItem::new,
            new Item.Properties().m_41487_(16));

    /**
     * Among the entries shown, only the peach is configured through m_41489_, given a constant
     * read from Foods. PeachItem must still expose a constructor taking Item.Properties to satisfy
     * the Function type that register expects.
     */
    public static final RegistryObject<Item> PEACH = register("peach",
            PeachItem::new,
            new Item.Properties().m_41489_(Foods.f_38810_));

    /**
     * Swords use m_41503_ with a per-item value: 60 here, 150 for the copper coin sword and 250
     * for the blessed variant. As far as this registry is concerned, the three differ only in that
     * number and in their item class.
     */
    public static final RegistryObject<Item> PEACH_WOOD_SWORD = register("peach_wood_sword",
            PeachWoodSwordItem::new,
            new Item.Properties().m_41503_(60));

    /**
     * red_rope and copper_nugget are plain Item entries like cinnabar_powder. They sit between the
     * swords only by declaration order, and that order decides the order in which register is
     * called.
     */
    public static final RegistryObject<Item> RED_ROPE = register("red_rope",
            Item::new,
            new Item.Properties());

    public static final RegistryObject<Item> COPPER_NUGGET = register("copper_nugget",
            Item::new,
            new Item.Properties());

    public static final RegistryObject<Item> COPPER_COIN_SWORD = register("copper_coin_sword",
            CopperCoinSwordItem::new,
            new Item.Properties().m_41503_(150));

    public static final RegistryObject<Item> COPPER_COIN_SWORD_BLESSED = register("copper_coin_sword_blessed",
            CopperCoinSwordBlessedItem::new,
            new Item.Properties().m_41503_(250));

    /**
     * The three dan entries use their own classes with default Properties, so unlike the talismans
     * they carry no m_41487_ call.
     */
    public static final RegistryObject<Item> QINGZHANG_DAN = register("qingzhang_dan",
            QingzhangDanItem::new,
            new Item.Properties());

    public static final RegistryObject<Item> GUYUAN_DAN = register("guyuan_dan",
            GuyuanDanItem::new,
            new Item.Properties());

    public static final RegistryObject<Item> RUISHEN_DAN = register("ruishen_dan",
            RuishenDanItem::new,
            new Item.Properties());

    /**
     * From here on the fu entries repeat the talisman pattern: a path, a dedicated class, and
     * m_41487_(16). Adding another one needs only one more field of this shape with a new unique
     * path. Nothing else in this class has to change, because register and ITEMS treat every field
     * the same way.
     */
    public static final RegistryObject<Item> SHENGYUAN_FU = register("shengyuan_fu",
            ShengyuanFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> ANHE_FU = register("anhe_fu",
            AnheFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> TIANYI_FU = register("tianyi_fu",
            TianyiFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> QINGE_FU = register("qinge_fu",
            QingeFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> HUICHUN_FU = register("huichun_fu",
            HuichunFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> DUE_ANSHEN_FU = register("due_anshen_fu",
            DueAnshenFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> YUSHANG_HUDUI_FU = register("yushang_hudui_fu",
            YushangHuduiFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> POZHOU_FU = register("pozhou_fu",
            PozhouFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> HEYUAN_FU = register("heyuan_fu",
            HeyuanFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> GUIYUAN_FU = register("guiyuan_fu",
            GuiyuanFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> FANHUN_YINFU = register("fanhun_yinfu",
            FanhunYinfuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> HUSHEN_PINGAN_FU = register("hushen_pingan_fu",
            HushenPinganFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> BISAI_FU = register("bisai_fu",
            BisaiFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> XUANJIA_FU = register("xuanjia_fu",
            XuanjiaFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> YUFENG_PINGZHANG_FU = register("yufeng_pingzhang_fu",
            YufengPingzhangFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> JINGANG_HUTI_FU = register("jingang_huti_fu",
            JingangHutiFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> QUZHANG_HUFU = register("quzhang_hufu",
            QuzhangHufuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> JIXING_FU = register("jixing_fu",
            JixingFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> MINGSHI_FU = register("mingshi_fu",
            MingshiFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> QINGSHEN_YUFENG_FU = register("qingshen_yufeng_fu",
            QingshenYufengFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> JUELING_FU = register("jueling_fu",
            JuelingFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> JURUI_FU = register("jurui_fu",
            JuruiFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> YUNYUE_FU = register("yunyue_fu",
            YunyueFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> YINCEN_FU = register("yincen_fu",
            YincenFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> JIYUN_FU = register("jiyun_fu",
            JiyunFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> LEICHI_FU = register("leichi_fu",
            LeichiFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> YINTU_FU = register("yintu_fu",
            YintuFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> YINQUAN_FU = register("yinquan_fu",
            YinquanFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> YISHI_FU = register("yishi_fu",
            YishiFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> JINGDI_FU = register("jingdi_fu",
            JingdiFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> MINGLEI_XIAOFU = register("minglei_xiaofu",
            MingleiXiaofuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> DANGYAO_FU = register("dangyao_fu",
            DangyaoFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> ZHANXIE_FU = register("zhanxie_fu",
            ZhanxieFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> LIAOHUO_FU = register("liaohuo_fu",
            LiaohuoFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> WULEI_FU = register("wulei_fu",
            WuleiFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> FENYU_FU = register("fenyu_fu",
            FenyuFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> BINGSHA_FU = register("bingsha_fu",
            BingshaFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> LIEDI_FU = register("liedi_fu",
            LiediFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> FENGREN_QUN_FU = register("fengren_qun_fu",
            FengrenQunFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    /**
     * The field name and the path string are independent. register uses only the string, so the
     * Java field can be renamed without affecting the registry name, while editing the string
     * changes the identifier, e.g. "suohun_biao_fu" becomes selnovia:suohun_biao_fu.
     */
    public static final RegistryObject<Item> SUOHUN_BIAO_FU = register("suohun_biao_fu",
            SuohunBiaoFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> DUWU_FU = register("duwu_fu",
            DuwuFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> XUANGUANG_POXIE_FU = register("xuanguang_poxie_fu",
            XuanguangPoxieFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> DUANGU_FU = register("duangu_fu",
            DuanguFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> CHAODU_FU = register("chaodu_fu",
            ChaoduFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> FENGXIE_JINGU_FU = register("fengxie_jingu_fu",
            FengxieJinguFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> QIXING_ZHUXIE_FU = register("qixing_zhuxie_fu",
            QixingZhuxieFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> ESHUN_ZHOU_FU = register("eshun_zhou_fu",
            EshunZhouFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> GANGLEI_HONGZHEN_FU = register("ganglei_hongzhen_fu",
            GangleiHongzhenFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> POJIA_SHA_FU = register("pojia_sha_fu",
            PojiaShaFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> MINGHUO_FENLING_FU = register("minghuo_fenling_fu",
            MinghuoFenlingFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> WANSHI_QUXIE_FU = register("wanshi_quxie_fu",
            WanshiQuxieFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> JUYAO_FU = register("juyao_fu",
            JuyaoFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> TUIXIE_FU = register("tuixie_fu",
            TuixieFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> ZHENDI_FU = register("zhendi_fu",
            ZhendiFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> FANSHA_FU = register("fansha_fu",
            FanshaFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> FENE_FU = register("fene_fu",
            FeneFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> BEIDOU_HUYUAN_FU = register("beidou_huyuan_fu",
            BeidouHuyuanFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> JIUGONG_ZHENSHA_FU = register("jiugong_zhensha_fu",
            JiugongZhenshaFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    /**
     * The path here is spelled "sheshen_tiei_fu" and the field SHESHEN_TIEI_FU. Whatever spelling
     * the string has is the one other data keyed by this registry name must use, since register
     * passes it through unchanged.
     */
    public static final RegistryObject<Item> SHESHEN_TIEI_FU = register("sheshen_tiei_fu",
            SheshenTieiFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> LIGOU_JIEJIE_FU = register("ligou_jiejie_fu",
            LigouJiejieFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> SUOLING_HUFU = register("suoling_hufu",
            SuolingHufuFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> WUYUE_GUXING_FU = register("wuyue_guxing_fu",
            WuyueGuxingFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> TONGXIN_SHOUYU_FU = register("tongxin_shouyu_fu",
            TongxinShouyuFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> TAIYI_XUMING_FU = register("taiyi_xuming_fu",
            TaiyiXumingFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> QUNYU_FU = register("qunyu_fu",
            QunyuFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> DUANWEN_FU = register("duanwen_fu",
            DuanwenFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> QINGXIN_GUANYUAN_FU = register("qingxin_guanyuan_fu",
            QingxinGuanyuanFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> XUNYOU_FU = register("xunyou_fu",
            XunyouFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> RUIMU_FU = register("ruimu_fu",
            RuimuFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> QINGXIN_ANSHEN_FU = register("qingxin_anshen_fu",
            QingxinAnshenFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> TABO_FU = register("tabo_fu",
            TaboFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> XUNBAO_FU = register("xunbao_fu",
            XunbaoFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> TONGXIN_RUI_FU = register("tongxin_rui_fu",
            TongxinRuiFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> JULING_ZENGGONG_FU = register("juling_zenggong_fu",
            JulingZenggongFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    /**
     * Every field is public static final, so other classes refer to an item through these
     * RegistryObject handles. The Item instances themselves are not built until ITEMS invokes the
     * suppliers created in register.
     */
    public static final RegistryObject<Item> XIAOYAO_YUFENG_FU = register("xiaoyao_yufeng_fu",
            XiaoyaoYufengFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> KAIHUI_FU = register("kaihui_fu",
            KaihuiFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> NINGSHEN_FU = register("ningshen_fu",
            NingshenFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> ZHANZHEN_FU = register("zhanzhen_fu",
            ZhanzhenFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> ANZHAI_FU = register("anzhai_fu",
            AnzhaiFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> XUNLU_FU = register("xunlu_fu",
            XunluFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> JUMU_FU = register("jumu_fu",
            JumuFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> HUTIAN_FU = register("hutian_fu",
            HutianFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> LINGZHI_CUISHENG_FU = register("lingzhi_cuisheng_fu",
            LingzhiCuishengFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> TAKONG_ZHEN_FU = register("takong_zhen_fu",
            TakongZhenFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> ZHIYU_FU = register("zhiyu_fu",
            ZhiyuFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> HUANYU_FU = register("huanyu_fu",
            HuanyuFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> SUODI_FU = register("suodi_fu",
            SuodiFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> CHUANXIN_FU = register("chuanxin_fu",
            ChuanxinFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> FENGSHAN_JINZHI_FU = register("fengshan_jinzhi_fu",
            FengshanJinzhiFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> HUIYUE_YUZHI_FU = register("huiyue_yuzhi_fu",
            HuiyueYuzhiFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    public static final RegistryObject<Item> XUEMOON_HUANE_FU = register("xuemoon_huane_fu",
            XuemoonHuaneFuTalismanItem::new,
            new Item.Properties().m_41487_(16));

    /**
     * This is the only entry with m_41487_(1) instead of 16. Its path does not end in _fu, but
     * register handles it exactly like the others.
     */
    public static final RegistryObject<Item> BEIDOU_ZHENSHA_DROP = register("beidou_zhensha_drop",
            BeidouZhenshaDropItem::new,
            new Item.Properties().m_41487_(1));

    /**
     * This is the last field initialized, so its register call runs after the drop item's. Its
     * class name does not end in TalismanItem, yet it gets the same m_41487_(16) setup as the
     * talisman entries.
     */
    public static final RegistryObject<Item> MINGHUN_HUDAO_FU = register("minghun_hudao_fu",
            MinghunHudaoFuItem::new,
            new Item.Properties().m_41487_(16));

    /**
     * register returns the RegistryObject handed back by ITEMS.register, which is the value stored
     * in each public field. The factory type Function<Item.Properties, ? extends Item> lets a
     * constructor reference of any Item subclass that takes Properties be passed directly. The
     * method is private and is called only from the field initializers above, while the class is
     * initializing.
     */
    private static RegistryObject<Item> register(String path,
                                                  Function<Item.Properties, ? extends Item> factory,
                                                  Item.Properties settings) {
        // 构造物品资源键，结果未被使用
        ResourceKey.m_135785_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("selnovia", path));
        // The lambda captures factory and settings and calls factory.apply(settings) only when the
        // supplier is invoked, so construction waits until ITEMS performs registration. Each
        // invocation builds a new item from the same captured Properties object. The path is used
        // as-is as the registry name, e.g. "peach" under the namespace given to ITEMS.
        return ITEMS.register(path, () -> factory.apply(settings));
    }

    /**
     * The empty body is enough. Calling any static method of ModItems makes the JVM initialize the
     * class first if that has not happened yet, which runs every field initializer above in order;
     * later calls do nothing further. Reading ITEMS has the same effect, because it is not a
     * compile-time constant.
     */
    public static void init() {
        // 触发本类的静态初始化
    }
}
