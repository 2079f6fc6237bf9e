/*
 * Drives the harness through planting and growing a peach sapling, the sapling's ground rules,
 * client-only petal particles, and fire spreading over peach blocks. Every check is made on the
 * printed text of commands such as useon, tick and block.
 */
package com.selnovia.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** J20 the peach sapling and its tree, J21 falling petals on the client, J22 peach blocks burn. */
class PeachBlocksTest {

    @Test
    void randomTicksGrowThePeachTreeFeature() {
        Main game = Main.start();
        game.run("give selnovia:peach_sapling");
        // Using the sapling on the block at y -61 places it above, at y -60.
        assertTrue(game.run("useon 3 -61 0").contains("SUCCESS"));
        String out = game.run("tick 400");
        // Reads the trunk height and the leaf count from the growth report for the sapling's spot.
        Matcher m = Pattern.compile("grew selnovia:peach_tree at \\[3, -60, 0\\]: trunk (\\d) selnovia:peach_log, (\\d+) selnovia:peach_leaves").matcher(out);
        assertTrue(m.find(), out);
        int height = Integer.parseInt(m.group(1));
        assertTrue(height >= 4 && height <= 6, "base 4 + up to 2");
        assertTrue(Integer.parseInt(m.group(2)) > 30);
        assertTrue(game.run("block 3 -61 0").contains("minecraft:dirt}"), "grass under the trunk turns to dirt");
        // Every trunk block is a y-axis log. A height of 5 gives logs at y -60 through -56.
        for (int y = -60; y < -60 + height; y++) assertTrue(game.run("block 3 " + y + " 0").contains("peach_log}[axis=y]"));
        // The block just above the trunk top must be leaves in this exact state.
        assertTrue(game.run("block 3 " + (-60 + height) + " 0").contains("peach_leaves}[distance=7,persistent=false]"));
        // Two blocks east at the top log's height there must be leaves. With height 5 that is y
        // -56.
        assertTrue(game.run("block 5 " + (-61 + height) + " 0").contains("peach_leaves"));
    }

    /**
     * Podzol is accepted alongside grass and dirt; stone and sand are refused.
     */
    @ParameterizedTest(name = "sapling on {0}: {1}")
    @CsvSource({"minecraft:grass_block, SUCCESS", "minecraft:dirt, SUCCESS", "minecraft:podzol, SUCCESS",
            "minecraft:stone, FAIL", "minecraft:sand, FAIL"})
    void saplingStaysOnlyOnGrassOrDirt(String ground, String result) {
        Main game = Main.start();
        game.run("setblock 2 -61 2 " + ground);
        game.run("give selnovia:peach_sapling");
        assertTrue(game.run("useon 2 -61 2").contains(": " + result + ";"));
        // The sapling is present only when placing it succeeded.
        assertEquals(result.equals("SUCCESS"), game.run("block 2 -60 2").contains("peach_sapling"));
        game.run("setblock 2 -61 2 minecraft:stone");   // the ground changes under it: it breaks, nothing drops
        // On the FAIL rows nothing was placed, so this check must hold there too.
        assertTrue(game.run("block 2 -60 2").contains("minecraft:air}") && !game.run("entities").contains("item"));
    }

    @Test
    void peachLeavesDropPinkPetalsOnTheClientOnly() {
        Main game = Main.start();
        game.run("setblock 2 -58 1 selnovia:peach_leaves");
        String out = game.run("tick 200");
        // Matches a pink dust particle of size 0.7 that drifts straight down at 0.08 per tick.
        Matcher m = Pattern.compile("client particle dust#f2888e/0\\.7 at (\\S+) (\\S+) (\\S+) moving 0\\.00 -0\\.08 0\\.00").matcher(out);
        assertTrue(m.find(), out);
        double x = Double.parseDouble(m.group(1)), y = Double.parseDouble(m.group(2)), z = Double.parseDouble(m.group(3));
        // The petal starts inside the leaves' block column, x 2 to 3 and z 1 to 2, and within its
        // lower part, y -58 to -57.2.
        assertTrue(x >= 2 && x <= 3 && y >= -58 && y <= -57.2 && z >= 1 && z <= 2, m.group());
        // The "particles" form would be the server's send, so it must not appear.
        assertFalse(out.contains("particles dust#f2888e"), "nothing is sent from the server");
        // the same display tick on the server level draws nothing
        BlockPos pos = new BlockPos(2, -58, 1);
        RandomSource random = RandomSource.m_216335_(1);
        // Forty calls with a fixed seed of 1 on the server level, followed by a check that nothing
        // about particles is printed.
        for (int i = 0; i < 40; i++) ModBlocks.PEACH_LEAVES.get().m_214162_(game.level.m_8055_(pos), game.level, pos, random);
        assertFalse(game.run("weather").contains("particle"));
    }

    @Test
    void fireNextToPeachBlocksBurnsThemAway() {
        Main game = Main.start();
        // The sapling grows on random ticks before fire reaches it; its flammability is in LoadingTest.
        String[] row = {"peach_log", "peach_planks", "peach_leaves"};
        // Places the log, planks and leaves at x 3, 4 and 5, with the fire later set at x 2 so it
        // spreads east along the row.
        for (int i = 0; i < row.length; i++) game.run("setblock " + (3 + i) + " -60 0 selnovia:" + row[i]);
        // Stone beside the log serves as a block that must survive.
        game.run("setblock 3 -60 1 minecraft:stone");
        game.run("setblock 2 -60 0 minecraft:fire");
        StringBuilder out = new StringBuilder();
        // Ticks in 50-tick steps, at most 40 steps or 2000 ticks, until the leaves at x 5 are
        // gone.
        for (int i = 0; i < 40 && !game.run("block 5 -60 0").contains("air"); i++) out.append(game.run("tick 50"));
        for (int i = 0; i < row.length; i++) {
            // Each block needs its own "fire burns" line. For the planks, i = 1, that line is at
            // [4, -60, 0].
            assertTrue(out.toString().contains("fire burns selnovia:" + row[i] + " at [" + (3 + i) + ", -60, 0]"), row[i]);
        }
        game.run("tick 400");
        // After 400 more ticks, x 2 to 5 are all air, including the fire's own spot.
        for (int x = 2; x <= 5; x++) assertTrue(game.run("block " + x + " -60 0").contains("minecraft:air}"), "burnt out at " + x);
        assertTrue(game.run("block 3 -60 1").contains("stone"), "stone does not burn");
    }
}
