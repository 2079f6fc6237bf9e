package com.selnovia.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnovia.entity.AbstractTalismanProjectile;
import com.selnovia.entity.WhiteCorpseEntity;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** J14: the four charged talismans, held then released: short hold homes, 20+ ticks flies straight and fast; they stick and strike. */
class ChargedTalismanTest {

    @ParameterizedTest
    @CsvSource({"minglei_xiaofu", "wulei_fu", "ganglei_hongzhen_fu", "qixing_zhuxie_fu"})
    void shortHoldHomesLongHoldFliesStraight(String item) {
        Main game = Main.start();
        game.run("summon selnovia:white_corpse 3.5 -60 6.5");
        game.run("give selnovia:" + item);
        game.run("hold 5");
        String out = game.run("tick 12");
        WhiteCorpseEntity corpse = ThrownTalismanTest.find(game, WhiteCorpseEntity.class);
        assertTrue(corpse.m_21223_() < 50.0F && out.contains("lightning at") && out.contains("explosion at"), out);

        game = Main.start();
        game.run("give selnovia:" + item);
        game.run("look 0 -10");
        assertTrue(game.run("hold 25").contains("after 25 ticks"));
        AbstractTalismanProjectile p = ThrownTalismanTest.find(game, AbstractTalismanProjectile.class);
        assertFalse(p.homingEnabled);
        assertEquals(2.2, p.m_20184_().m_82553_(), 0.1);
        game.run("summon selnovia:white_corpse " + (p.m_20185_() + 3) + " -60 " + (p.m_20189_() + 6));
        game.run("tick 5");
        assertEquals(0.0, p.m_20184_().f_82479_, 0.05, "no turn toward the corpse");
        assertEquals(50.0F, ThrownTalismanTest.find(game, WhiteCorpseEntity.class).m_21223_());
    }

    /** J14, J31: the area hit is an explosion of the owner's: a zombie beside the struck corpse dies by it, credited to the thrower. */
    @Test
    void theAreaHitIsTheThrowersExplosion() {
        Main game = Main.start();
        game.run("summon selnovia:white_corpse 3.5 -60 6.5");
        game.run("summon minecraft:zombie 6.5 -60 6.5 {NoAI:1b}");
        game.run("give selnovia:ganglei_hongzhen_fu");
        game.run("hold 5");
        String out = game.run("tick 12");
        assertTrue(out.contains(" minecraft:zombie explosion.player by #" + game.player.m_19879_()), out);
    }

    /** Thrown at the ground beside the owner it sticks: lightning, area damage, explosion; the two lightning talismans also strike their owner. */
    @ParameterizedTest
    @CsvSource({"minglei_xiaofu, 4.0, true", "wulei_fu, 6.0, true", "ganglei_hongzhen_fu, 8.0, false", "qixing_zhuxie_fu, 10.0, false"})
    void stuckInTheGroundItStrikes(String item, String radius, boolean selfThunder) {
        Main game = Main.start();
        game.run("give selnovia:" + item);
        game.run("look 0 60");
        String release = game.run("hold 5");
        assertEquals(4, ThrownTalismanTest.puffs(release), release);
        String out = game.run("tick 5");
        assertTrue(out.contains("lightning at") && out.contains("radius " + radius + " (MOB)"), out);
        assertEquals(selfThunder, out.contains("hurt #" + game.player.m_19879_() + " minecraft:player selnovia.self_thunder_"), out);
        assertTrue(game.run("block 0 -61 1").contains("air"), "the explosion broke the ground");
    }
}
