package com.selnovia.mobs;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnovia.entity.DaoDamageSources;
import com.selnovia.entity.GuardEntity;
import com.selnovia.entity.WhiteCorpseEntity;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

/** J25: guards take white corpses before other monsters and fight with a sword or a bow. */
class GuardFightTest {

    @Test
    void aSwordGuardCutsDownAZombie() {
        Main game = Main.start();
        game.run("tp 0.5 -60 -60");
        game.run("summon selnovia:village_guard 0.5 -60 10.5 minecraft:iron_sword");
        game.run("summon minecraft:zombie 6.5 -60 10.5");
        GuardEntity guard = ThrownTalismanTest.find(game, GuardEntity.class);
        Zombie zombie = ThrownTalismanTest.find(game, Zombie.class);
        String out = game.run("tick 200");
        // Guard attack 5 plus the iron sword's 5, less the zombie's 2 armour points: 10 × (1 − max(2/5, 2 − 10/2)/25).
        assertTrue(out.contains("hurt #" + zombie.m_19879_() + " minecraft:zombie mob 9.84"), out);
        assertTrue(out.contains("died #" + zombie.m_19879_() + " minecraft:zombie mob by #" + guard.m_19879_()), out);
    }

    /** GuardEntity.equip's iron is worn from the next tick: 15 armour points take max(3, 15 − 10/2) of 25 off a white corpse's 10. */
    @Test
    void aGuardsIronArmourSoftensAWhiteCorpsesHit() {
        Main game = Main.start();
        game.run("summon selnovia:village_guard 0.5 -60 10.5 {NoAI:1b}");
        GuardEntity guard = ThrownTalismanTest.find(game, GuardEntity.class);
        GuardEntity.equip(guard, guard.m_217043_(), false);
        game.run("tick 1");
        guard.m_6469_(DaoDamageSources.whiteCorpse(game.level), 10f);
        String out = game.run("tick 1");
        assertTrue(out.matches("(?s).*hurt #" + guard.m_19879_() + " selnovia:village_guard selnovia\\.white_corpse_\\d 6\\.00 .*"), out);
    }

    /** The tower guard takes the white corpse over a nearer zombie and hits it 18 blocks off, where the arrows' lift for their fall counts. */
    @Test
    void aTowerGuardPrefersTheWhiteCorpseAndShootsIt() {
        Main game = Main.start();
        game.run("tp 0.5 -60 -60");
        game.run("summon selnovia:tower_guard 0.5 -60 0.5 minecraft:bow");
        game.run("summon minecraft:zombie -9.5 -60 0.5 {NoAI:1b}");
        game.run("summon selnovia:white_corpse 18.5 -60 0.5 {NoAI:1b}");
        GuardEntity guard = ThrownTalismanTest.find(game, GuardEntity.class);
        WhiteCorpseEntity corpse = ThrownTalismanTest.find(game, WhiteCorpseEntity.class);
        for (int i = 0; i < 150 && guard.m_5448_() != corpse; i++) game.run("tick 1");
        assertSame(corpse, guard.m_5448_());
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 60 && corpse.m_21223_() == 50.0F; i++) out.append(game.run("tick 1"));
        assertTrue(out.toString().contains("hurt #" + corpse.m_19879_() + " selnovia:white_corpse thrown"), out.toString());
    }
}
