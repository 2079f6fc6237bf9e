/*
 * Runs each CSV row in its own game started by Main.start(), driving it only through console text
 * commands: setup lines first, then a give and a use of the talisman, then each query, whose
 * output must contain the expected text. The text block is split on '|' into item, setup and
 * checks. Setup and checks are split on ';', and each check is split on "=>". Since the checks
 * test containment, an expected value such as "stone" passes for any output that contains that
 * word.
 */
package com.selnovia.item;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * J08: talismans that shape the world. The player stands at (0.5, -60, 0.5) on grass (top at y -61),
 * facing south (+z). Each row: the talisman, console lines run first, then "query => expected text"
 * pairs checked after the talisman is used.
 */
class WorldShapingTalismanTest {

    /**
     * The name pattern {0} labels each case by its talisman id. A row may repeat an id with a
     * different setup, as jumu_fu does.
     */
    @ParameterizedTest(name = "{0}")
    @CsvSource(delimiter = '|', textBlock = """
        jingdi_fu   | setblock 3 -60 0 minecraft:oak_leaves;setblock -5 -58 5 minecraft:water;setblock 6 -60 0 minecraft:oak_leaves;setblock 2 -60 2 minecraft:stone;setblock 1 -57 0 minecraft:oak_leaves | block 3 -60 0=>minecraft:air};block -5 -58 5=>minecraft:air};block 6 -60 0=>oak_leaves;block 2 -60 2=>stone;block 1 -57 0=>oak_leaves
        jumu_fu     | setblock 0 -60 3 minecraft:oak_leaves | block 0 -59 3=>oak_log;block 0 -58 3=>oak_leaves;block 0 -57 3=>oak_leaves
        jumu_fu     | setblock 0 -57 3 minecraft:stone | block 0 -57 3=>stone;block 0 -59 3=>air
        hutian_fu   | setblock 8 -60 -8 minecraft:wheat;setblock 9 -60 0 minecraft:wheat;setblock 7 -60 -8 minecraft:beetroots | block 8 -60 -8=>wheat}[age=7];block 9 -60 0=>wheat}[age=0];block 7 -60 -8=>beetroots}[age=0]
        lingzhi_cuisheng_fu | setblock -6 -60 6 minecraft:wheat;setblock 7 -60 0 minecraft:wheat | block -6 -60 6=>wheat}[age=7];block 7 -60 0=>wheat}[age=0]
        takong_zhen_fu | tp 0.5 -50 0.5;setblock 1 -51 4 minecraft:oak_log | block -1 -51 2=>stone;block 0 -51 3=>stone;block 1 -51 2=>stone;block 1 -51 4=>oak_log;block 0 -51 5=>air
        yinquan_fu  | setblock 1 -60 4 minecraft:oak_log | block -1 -60 2=>water;block 0 -60 3=>water;block 1 -60 4=>oak_log;block 0 -60 5=>air
        yintu_fu    | setblock 1 -60 4 minecraft:snow | block -1 -60 2=>dirt;block 0 -60 3=>dirt;block 1 -60 4=>dirt;block 0 -60 5=>air
        yishi_fu    | setblock 1 -60 4 minecraft:oak_log | block -1 -60 2=>stone;block 0 -60 3=>stone;block 1 -60 4=>oak_log;block 0 -60 1=>air
        zhiyu_fu    | give selnovia:huanyu_fu;use | weather=>clear for 6000 ticks
        huanyu_fu   |  | weather=>rain for 6000 ticks
        suodi_fu    | setblock 0 -60 24 minecraft:stone | status=>at 0.50 -59.00 24.50
        chuanxin_fu | look 90 0 | status=>at -47.50 -60.00 0.50
        """)
    void talismanShapesTheWorld(String item, String setup, String checks) {
        Main game = Main.start();
        // JUnit passes an empty CsvSource column as null, as in the huanyu_fu row, hence the
        // guard. Setup may itself use another talisman: the zhiyu_fu row gives and uses huanyu_fu
        // before its own talisman.
        if (setup != null) for (String line : setup.split(";")) game.run(line);
        game.run("give selnovia:" + item);
        // The use must report SUCCESS with an empty hand afterwards, so the one talisman given is
        // spent by a single use.
        assertTrue(game.run("use").contains("use selnovia:" + item + ": SUCCESS; holding nothing"));
        for (String check : checks.split(";")) {
            // qa[0] is the console query and qa[1] the expected substring. A check written without
            // "=>" throws when qa[1] is read.
            String[] qa = check.split("=>");
            String out = game.run(qa[0]);
            assertTrue(out.contains(qa[1]), item + ": " + qa[0] + " gave " + out);
        }
    }
}
