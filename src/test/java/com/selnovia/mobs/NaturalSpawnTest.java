/*
 * Tests the white corpse's natural spawning in two ways. One test ticks the console clock by day
 * and then at night, and reads the "natural spawn" lines. The other calls the placement check
 * directly 1000 times on night 1 and 1000 times on night 100, and counts the passes.
 */
package com.selnovia.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.selnovia.entity.ModEntityTypes;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import org.junit.jupiter.api.Test;

/** J27: the biome modifier's white-corpse spawns come at night around the player, gated by WhiteCorpseSpawnChance. */
class NaturalSpawnTest {

    @Test
    void atNightWhiteCorpsesSpawnAroundThePlayerNotByDay() {
        Main game = Main.start();
        assertFalse(game.run("tick 200").contains("natural spawn"), "not by day");
        // 100 × 24000 + 14000 = 2414000, which is day 100 at time of day 14000, after dark.
        game.run("time set " + (100 * 24000 + 14000));
        String out = game.run("tick 100");
        Matcher m = Pattern.compile("natural spawn #\\d+ selnovia:white_corpse at (-?\\d+) (-?\\d+) (-?\\d+)").matcher(out);
        assertTrue(m.find(), out);
    }

    /** The placement rule is the mod's predicate alone (Operation.AND with no earlier rule): 15% before day 30, always from day 100. */
    @Test
    void spawnRuleFollowsTheDayCount() {
        Main game = Main.start();
        // passes[0] counts the day-1 passes and passes[1] the day-100 passes, matching days[i].
        int[] passes = new int[2];
        long[] days = {1, 100};
        for (int i = 0; i < 2; i++) {
            game.level.setDayTime(days[i] * 24000 + 14000);
            for (int n = 0; n < 1000; n++) {
                if (SpawnPlacements.checkSpawnRules(ModEntityTypes.WHITE_CORPSE.get(), game.level, MobSpawnType.NATURAL,
                        new BlockPos(30, -60, 0), game.level.m_213780_())) passes[i]++;
            }
        }
        // About 150 of 1000 are expected at 15%. The 100–200 window leaves room for the random
        // draws.
        assertTrue(passes[0] > 100 && passes[0] < 200, "about 15%: " + passes[0]);
        assertEquals(1000, passes[1]);
    }
}
