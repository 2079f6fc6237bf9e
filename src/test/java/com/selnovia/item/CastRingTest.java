package com.selnovia.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.main.Main;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * J12: each talisman with a cast ring sends it through ServerLevel.m_8767_ when used: 24 dust points
 * of its colour (size 1.2) on a ring of radius 1.2 one block above the player's feet, rising at 0.05,
 * then a gold centre (0.9) and a white one (0.6) 0.3 higher.
 */
class CastRingTest {
    private static final Pattern RING = Pattern.compile("particles dust#(\\w{6})/1\\.2 x0 at (\\S+) (\\S+) (\\S+) moving 0\\.00 0\\.05 0\\.00");

    @ParameterizedTest(name = "{0}")
    @CsvSource({
        "anzhai_fu, ffe4e1", "beidou_huyuan_fu, daa520", "chuanxin_fu, 8a2be2", "duanwen_fu, 9acd32",
        "fansha_fu, cd5c5c", "fene_fu, e6e6fa", "fengshan_jinzhi_fu, 4b0082", "huanyu_fu, 4682b4",
        "huiyue_yuzhi_fu, 708090", "hutian_fu, f5deb3", "jiugong_zhensha_fu, 8a2be2", "juling_zenggong_fu, ff6347",
        "jumu_fu, 8fbc8f", "kaihui_fu, f0e68c", "ligou_jiejie_fu, f0ffff", "lingzhi_cuisheng_fu, 98fb98",
        "ningshen_fu, b0e0e6", "qingxin_anshen_fu, d8bfd8", "qingxin_guanyuan_fu, e0ffff", "qunyu_fu, adff2f",
        "ruimu_fu, ffe4b5", "sheshen_tiei_fu, ff69b4", "suodi_fu, 9932cc", "suoling_hufu, 708090",
        "tabo_fu, 00ced1", "taiyi_xuming_fu, 98fb98", "takong_zhen_fu, b0c4de", "tongxin_rui_fu, ff4500",
        "tongxin_shouyu_fu, 4682b4", "tuixie_fu, b0c4de", "wuyue_guxing_fu, a0522d", "xiaoyao_yufeng_fu, 87cefa",
        "xuemoon_huane_fu, 8b0000", "xunbao_fu, ffd700", "xunlu_fu, fffacd", "xunyou_fu, 7fffd4",
        "zhanzhen_fu, cd5c5c", "zhendi_fu, deb887", "zhiyu_fu, f0ffff",
    })
    void usingTheTalismanSendsItsCastRing(String item, String color) {
        Main game = Main.start();
        game.run("give selnovia:" + item);
        String out = game.run("use");
        // the ring is drawn where the player is after the talisman acted (suodi and chuanxin move them)
        double px = game.player.m_20185_(), y = game.player.m_20186_() + 1.0, pz = game.player.m_20189_();
        int points = 0;
        for (Matcher m = RING.matcher(out); m.find(); points++) {
            assertEquals(color, m.group(1), item);
            double dx = Double.parseDouble(m.group(2)) - px, dz = Double.parseDouble(m.group(4)) - pz;
            assertEquals(1.2, Math.hypot(dx, dz), 0.01, item + " ring radius");
            assertEquals(y, Double.parseDouble(m.group(3)), 0.005, item + " ring height");
        }
        assertEquals(24, points, item + ":\n" + out);
        String centre = String.format(Locale.ROOT, "at %.2f %.2f %.2f", px, y, pz);
        assertTrue(out.contains("particles dust#ffd700/0.9 x0 " + centre + " moving 0.00 0.10 0.00"), out);
        assertTrue(out.contains("particles dust#ffffff/0.6 x0 " + String.format(Locale.ROOT, "at %.2f %.2f %.2f", px, y + 0.3, pz)
                + " moving 0.00 0.15 0.00"), out);
    }
}
