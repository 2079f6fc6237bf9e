package com.selnovia.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

/** J30: the global loot modifiers add peach logs, peaches, materials and talismans to chest tables only. */
class ChestLootTest {
    private static final Set<String> NOT_TALISMANS = Set.of("selnovia:peach_log", "selnovia:peach",
            "selnovia:cinnabar_powder", "selnovia:yellow_paper", "selnovia:red_rope", "selnovia:copper_nugget");
    private static final Set<String> TIER_5 = Set.of("selnovia:jiugong_zhensha_fu", "selnovia:taiyi_xuming_fu",
            "selnovia:xuemoon_huane_fu", "selnovia:fansha_fu", "selnovia:wuyue_guxing_fu");

    /** A vanilla chest table (no data: empty) gets 1-3 peach logs and 1-3 peaches every time. */
    @Test
    void vanillaChestTableGetsPeachLogsAndPeaches() {
        String out = Main.start().run("loot minecraft:chests/simple_dungeon 7");
        List<String[]> items = stacks(out);
        assertTrue(count(items, "selnovia:peach_log") >= 1 && count(items, "selnovia:peach_log") <= 3, out);
        assertTrue(count(items, "selnovia:peach") >= 1 && count(items, "selnovia:peach") <= 3, out);
    }

    /** Only ids whose path contains "chests" are touched. */
    @Test
    void otherTablesGetNothing() {
        Main game = Main.start();
        assertTrue(game.run("loot minecraft:entities/zombie 1").contains("loot minecraft:entities/zombie: 0 stacks"));
        assertTrue(game.run("loot minecraft:gameplay/fishing 1").contains(": 0 stacks"));
    }

    /**
     * Over many rolls: no stack above 3, at most two talisman kinds, tier-5 talismans only from the
     * special chests (a keyword such as "stronghold" in the path), whose peaches stop at 2.
     */
    @Test
    void tierFiveTalismansOnlyInSpecialChests() {
        Main game = Main.start();
        int specialT5 = 0;
        for (int seed = 0; seed < 200; seed++) {
            for (String table : List.of("minecraft:chests/simple_dungeon", "minecraft:chests/stronghold_library")) {
                List<String[]> items = stacks(game.run("loot " + table + " " + seed));
                boolean special = table.contains("stronghold");
                long talismans = items.stream().filter(s -> !NOT_TALISMANS.contains(s[1])).count();
                long t5 = items.stream().filter(s -> TIER_5.contains(s[1])).count();
                assertTrue(talismans <= 2, table + " " + seed);
                assertTrue(items.stream().allMatch(s -> Integer.parseInt(s[0]) <= 3), table + " " + seed);
                if (special) {
                    specialT5 += t5;
                    assertTrue(count(items, "selnovia:peach") <= 2);
                } else {
                    assertEquals(0, t5, table + " " + seed);
                }
            }
        }
        assertTrue(specialT5 > 0);
    }

    /** The "  <count> <id>" lines the loot command prints. */
    private static List<String[]> stacks(String out) {
        List<String[]> items = new ArrayList<>();
        for (String line : out.split("\n")) if (line.startsWith("  ")) items.add(line.trim().split(" "));
        return items;
    }

    private static int count(List<String[]> items, String id) {
        return items.stream().filter(s -> s[1].equals(id)).mapToInt(s -> Integer.parseInt(s[0])).sum();
    }
}
