/*
 * Tests the white corpse with console time, summon and tick commands, plus direct entity calls.
 * Most loops tick one at a time and stop as soon as the awaited change appears, so a run does no
 * more ticks than it needs. NIGHT sets the clock for the night-time tests.
 */
package com.selnovia.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.selnovia.entity.WhiteCorpseEntity;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** J24: the white corpse hunts, hops, blinks, hits with life steal, is weaker by day and drops its loot. */
class WhiteCorpseTest {
    /** Night of day 1 (no full moon, so no blood moon). */
    static final String NIGHT = "time set 38000";

    @Test
    void huntsThePlayerHoppingAndStealsLifeOnEachHit() {
        Main game = Main.start();
        game.run(NIGHT);
        game.run("summon selnovia:white_corpse 0.5 -60 6.5");
        WhiteCorpseEntity corpse = ThrownTalismanTest.find(game, WhiteCorpseEntity.class);
        // Setting 30 before the fight makes the gain from a hit visible: 30 + 13 / 2 = 36.5, while
        // the player's 20 falls to 20 − 13 = 7.
        corpse.m_21153_(30.0F);
        double top = -60;
        StringBuilder out = new StringBuilder();
        // The loop stops at the first tick the player's value leaves 20, so exactly one hit is
        // seen. top records the highest y the corpse reached on the way.
        for (int i = 0; i < 80 && game.player.m_21223_() == 20.0F; i++) {
            out.append(game.run("tick 1")).append('\n');
            top = Math.max(top, corpse.m_20186_());
        }
        assertSame(game.player, corpse.m_5448_());
        // Above -59 means the corpse rose more than a block off the ground at -60.
        assertTrue(top > -59.0, "hopped up to " + top);
        // Normal difficulty sets 13 at finalizeSpawn; at night nothing is taken off; half comes back.
        assertTrue(out.toString().contains("minecraft:player selnovia.white_corpse_"), out.toString());
        assertEquals(7.0F, game.player.m_21223_(), 1.0E-3F);
        assertEquals(36.5F, corpse.m_21223_(), 1.0E-3F);
    }

    @Test
    void blinksNextToAFarTarget() {
        Main game = Main.start();
        game.run(NIGHT);
        game.run("summon selnovia:white_corpse 0.5 -60 22.5");
        WhiteCorpseEntity corpse = ThrownTalismanTest.find(game, WhiteCorpseEntity.class);
        String out = "";
        // Only the latest tick's output is kept, so the assertion reads the tick that printed
        // "teleported".
        for (int i = 0; i < 100 && !out.contains("teleported"); i++) out = game.run("tick 1");
        assertTrue(out.contains("teleported #" + corpse.m_19879_()), out);
        // The corpse must end within 2.5 blocks horizontally of the player at (0.5, 0.5), down
        // from 22 blocks away.
        assertTrue(Math.hypot(corpse.m_20185_() - 0.5, corpse.m_20189_() - 0.5) <= 2.5);
    }

    @Test
    void withNoPlayerInRangeItHuntsOtherLivingThings() {
        Main game = Main.start();
        game.run(NIGHT);
        // The player moves 80 blocks north, out of range, which leaves the villager 4 blocks from
        // the corpse.
        game.run("tp 0.5 -60 -80");
        game.run("summon minecraft:villager 0.5 -60 10.5");
        game.run("summon selnovia:white_corpse 0.5 -60 14.5");
        Villager villager = ThrownTalismanTest.find(game, Villager.class);
        game.run("tick 100");
        assertTrue(villager.m_21223_() < 20.0F);
    }

    @Test
    void isWeakerByDay() {
        Main game = Main.start();
        game.run("summon selnovia:white_corpse 0.5 -60 30.5");
        WhiteCorpseEntity corpse = ThrownTalismanTest.find(game, WhiteCorpseEntity.class);
        game.run("tick 1");
        // By day both values are scaled by 0.8: 13 × 0.8 = 10.4 and 0.34 × 0.8 = 0.272.
        assertEquals(13.0 * 0.8, corpse.m_21133_(Attributes.f_22281_), 1.0E-6);
        assertEquals(0.34 * 0.8, corpse.m_21133_(Attributes.f_22279_), 1.0E-6);
        game.run(NIGHT);
        // The night values return only after a tick has run.
        game.run("tick 1");
        assertEquals(13.0, corpse.m_21133_(Attributes.f_22281_), 1.0E-6);
        assertEquals(0.34, corpse.m_21133_(Attributes.f_22279_), 1.0E-6);
    }

    @Test
    void dropsRottenFleshAndCinnabarOnlyWhenAPlayerHitIt() {
        Main game = Main.start();
        int flesh = 0, powder = 0;
        for (int i = 0; i < 20; i++) {
            game.run("summon selnovia:white_corpse 0.5 -60 40.5");
            WhiteCorpseEntity corpse = ThrownTalismanTest.find(game, WhiteCorpseEntity.class);
            // 100 damage from the player's own source makes each of the 20 deaths a player kill.
            corpse.m_6469_(game.level.m_269111_().m_269075_(game.player), 100.0F);
            game.run("tick 25");
            for (ItemEntity item : game.level.m_45976_(ItemEntity.class, corpse.m_20191_().m_82400_(2.0))) {
                String id = ForgeRegistries.ITEMS.getKey(item.getItem().m_41720_()).toString();
                if (id.equals("minecraft:rotten_flesh")) flesh++;
                if (id.equals("selnovia:cinnabar_powder")) powder++;
                // Counted items are removed because every corpse dies at the same spot, and the
                // next round would count them again.
                item.m_146870_();
            }
        }
        assertEquals(20, flesh);
        // At 70%, about 14 of 20 are expected, and the 8–20 range allows for chance.
        assertTrue(powder >= 8 && powder <= 20, "70% chance: " + powder);
        game.run("summon selnovia:white_corpse 0.5 -60 40.5");
        WhiteCorpseEntity corpse = ThrownTalismanTest.find(game, WhiteCorpseEntity.class);
        // The kill command involves no player, so after a tick no drops may lie near the corpse.
        assertTrue(game.run("kill " + corpse.m_19879_()).contains("died #" + corpse.m_19879_()));
        game.run("tick 1");
        List<ItemEntity> none = game.level.m_45976_(ItemEntity.class, corpse.m_20191_().m_82400_(2.0));
        assertTrue(none.isEmpty());
        assertFalse(corpse.m_6084_());
    }
}
