/*
 * Checks what right-clicking each talisman or pill does to the player, and supplies the effects
 * helper that other test classes also use to compare effects as strings. useAndCheck holds the
 * shared steps: it resets health, gives and uses one item, then checks the printed use line, the
 * use statistic, the exact effect set and the health. J05 and J10/J11 first apply effects through
 * the console so that what the item removes shows in what remains; J06 checks heals and saturation
 * directly.
 */
package com.selnovia.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.TreeSet;

import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * J04, J05, J06, J10, J11: a right-clicked talisman or pill (one in hand, used up, ITEM_USED counted)
 * leaves the player with exactly the listed effects ("name:level:ticks") and health. The player
 * starts at 10 health; J05 first takes poison II, wither, slowness, weakness, glowing and speed.
 */
public class UseItemEffectsTest {

    /** The effects as "name:level:ticks", sorted. */
    public static Set<String> effects(LivingEntity e) {
        // A TreeSet makes the result sorted and independent of the order in which the entity lists
        // its effects.
        Set<String> out = new TreeSet<>();
        for (MobEffectInstance i : e.m_21220_()) {
            String id = i.m_19544_().getDescriptionId();
            // The id is cut after its last dot, the level is amplifier plus one and the ticks are
            // the time left, so regeneration at amplifier 2 with 800 ticks reads
            // "regeneration:3:800".
            out.add(id.substring(id.lastIndexOf('.') + 1) + ":" + (i.m_19564_() + 1) + ":" + i.m_19557_());
        }
        return out;
    }

    private static String useAndCheck(Main game, String item, float health, String expected) {
        // Every item is used from 10 health, the baseline each row's health column is measured
        // against.
        game.player.m_21153_(10.0F);
        game.run("give selnovia:" + item);
        String out = game.run("use");
        // The output must show the use succeeded, the hand is now empty and the count of uses is
        // 1, so exactly one item was consumed.
        assertTrue(out.contains("use selnovia:" + item + ": SUCCESS; holding nothing; used 1 so far"), out);
        assertEquals(1, game.player.getStat(Stats.f_12982_.m_12902_(ForgeRegistries.ITEMS.getValue(new ResourceLocation("selnovia", item)))));
        // The expected string is split on spaces into a set and compared whole, so an extra or
        // missing effect fails the row.
        assertEquals(new TreeSet<>(Set.of(expected.split(" "))), effects(game.player), item);
        assertEquals(health, game.player.m_21223_(), 0.001F, item + " health");
        return out;
    }

    /**
     * Rows with health above 10 gain it during the use itself, such as 16 for beidou_huyuan_fu and
     * 20 for taiyi_xuming_fu; the rest stay at 10.
     */
    @ParameterizedTest(name = "J04 {0}")
    @CsvSource({
        "anhe_fu, 10, regeneration:3:800", "guiyuan_fu, 10, regeneration:4:2400", "huichun_fu, 10, regeneration:3:1920",
        "bisai_fu, 10, resistance:3:1280", "fansha_fu, 10, resistance:5:1280", "jianshen_talisman, 10, resistance:3:800",
        "jingang_huti_fu, 10, resistance:4:2400", "quzhang_hufu, 10, resistance:3:2400 regeneration:3:800",
        "suoling_hufu, 10, resistance:4:1600", "tuixie_fu, 10, resistance:4:1280", "wuyue_guxing_fu, 10, resistance:5:1920",
        "yufeng_pingzhang_fu, 10, resistance:3:2400", "hushen_pingan_fu, 10, absorption:5:4800", "xuanjia_fu, 10, absorption:6:3200",
        "jixing_fu, 10, speed:3:1920", "leichi_fu, 10, speed:6:480", "jiyun_fu, 10, luck:3:9600", "xunbao_fu, 10, luck:4:4800",
        "jueling_fu, 10, haste:3:1920", "jurui_fu, 10, strength:3:1920", "juling_zenggong_fu, 10, strength:4:3200",
        "zhanzhen_fu, 10, strength:3:3200 speed:3:3200", "kaihui_fu, 10, luck:3:4800 night_vision:3:4800",
        "ruimu_fu, 10, night_vision:3:4800 luck:3:4800", "mingshi_fu, 10, night_vision:3:1600", "xunyou_fu, 10, night_vision:3:4800",
        "xunlu_fu, 10, night_vision:3:3200 speed:3:3200", "huiyue_yuzhi_fu, 10, night_vision:3:9600",
        "qingshen_yufeng_fu, 10, speed:4:3200 jump_boost:3:3200 slow_falling:3:3200", "xiaoyao_yufeng_fu, 10, speed:4:3200 jump_boost:4:3200",
        "yunyue_fu, 10, jump_boost:4:4800", "tabo_fu, 10, dolphins_grace:3:4800 water_breathing:3:4800",
        "zhishui_hushen_talisman, 10, dolphins_grace:3:4800 water_breathing:3:4800", "yantu_shouhu_talisman, 10, slow_falling:3:4800",
        "yincen_fu, 10, invisibility:3:9600", "ningshen_fu, 10, haste:4:3200 resistance:3:3200",
        "jiugong_zhensha_fu, 10, resistance:5:1920 absorption:7:1920", "xuemoon_huane_fu, 10, resistance:4:9600 absorption:6:9600",
        "beidou_huyuan_fu, 16, regeneration:4:1600 resistance:4:1600", "taiyi_xuming_fu, 20, regeneration:4:1920 absorption:6:1920",
    })
    void j04SelfEffects(String item, float health, String effects) {
        Main game = Main.start();
        useAndCheck(game, item, health, effects);
    }

    /**
     * Every row keeps speed:1:400, so none of these items removes speed; the harmful effects a row
     * still lists are the ones that item leaves in place.
     */
    @ParameterizedTest(name = "J05 {0}")
    @CsvSource({
        "pozhou_fu, 10, glowing:1:400 speed:1:400",
        "purification_talisman, 10, glowing:1:400 speed:1:400",
        "qinge_fu, 10, poison:2:400 slowness:1:400 glowing:1:400 speed:1:400",
        "due_anshen_fu, 10, poison:2:400 wither:1:400 weakness:1:400 glowing:1:400 speed:1:400",
        "duanwen_fu, 14, speed:1:400",
        "ligou_jiejie_fu, 10, speed:1:400 resistance:4:1600",
        "qingxin_anshen_fu, 10, speed:1:400",
        "qingxin_guanyuan_fu, 13, speed:1:400 resistance:3:1280",
    })
    void j05Cleansing(String item, float health, String effects) {
        Main game = Main.start();
        // The console adds poison at amplifier 1, shown as poison:2, and the others at amplifier
        // 0, all for 400 ticks; each must report "added" so every use starts from all six.
        for (String e : new String[] {"poison 400 1", "wither 400", "slowness 400", "weakness 400", "glowing 400", "speed 400"}) {
            assertTrue(game.run("effect minecraft:" + e).startsWith("added"), e);
        }
        useAndCheck(game, item, health, effects);
    }

    /**
     * Each heal is the health column minus 10, printed to one decimal: heyuan_fu at 13 prints
     * "+3.0 -> 13.0/20.0".
     */
    @ParameterizedTest(name = "J06 {0}")
    @CsvSource({"shengyuan_fu, 13", "tianyi_fu, 16", "yushang_hudui_fu, 16", "fanhun_yinfu, 20", "heyuan_fu, 13"})
    void j06Healing(String item, float health) {
        Main game = Main.start();
        game.player.m_21153_(10.0F);
        game.run("give selnovia:" + item);
        String out = game.run("use");
        assertEquals(health, game.player.m_21223_(), 0.001F, out);
        assertTrue(out.contains(String.format(java.util.Locale.ROOT, "heal #%d minecraft:player +%.1f -> %.1f/20.0",
                game.player.m_19879_(), health - 10, health)), out);
        // heyuan also feeds: 4 food at 2.0 saturation fills saturation from 5 to the food level 20
        assertEquals(item.equals("heyuan_fu") ? 20.0F : 5.0F, game.player.m_36324_().getSaturationLevel(), 0.001F);
    }

    /**
     * Poison II is applied first; qingzhang_dan's row lacks it, so that pill removes it, while the
     * other rows keep it at 400 ticks.
     */
    @ParameterizedTest(name = "J10/J11 {0}")
    @CsvSource({
        "qingzhang_dan, 14, regeneration:3:960 absorption:5:1280",
        "guyuan_dan, 16, poison:2:400 resistance:3:1280 regeneration:3:1280",
        "ruishen_dan, 10, poison:2:400 strength:3:1280 speed:3:1280 jump_boost:3:1280",
        "beidou_zhensha_drop, 10, poison:2:400 resistance:5:4800 strength:4:4800 regeneration:4:4800 absorption:7:4800",
    })
    void j10PillsAndJ11BeidouDrop(String item, float health, String effects) {
        Main game = Main.start();
        game.run("effect minecraft:poison 400 1");
        // The returned use output is also searched for client-drawn particles, which only the
        // beidou drop should produce.
        String out = useAndCheck(game, item, health, effects);
        // the drop's ring of 30 points is drawn on the client
        assertEquals(item.startsWith("beidou") ? 30 : 0, out.split("client particle dust#8a2be2/1\\.4 ", -1).length - 1, out);
    }
}
