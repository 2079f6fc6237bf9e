package com.selnovia.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import org.junit.jupiter.api.Test;

/** J13: a thrown talisman homes on a boss within its boss radius and its hit reaches the dragon through a part. */
class BossHomingTest {
    @Test
    void aTalismanHomesOnTheDragonAndItsHitReachesTheDragon() {
        Main game = Main.start();
        game.run("summon minecraft:ender_dragon 0.5 -55 24.5");
        EnderDragon dragon = ThrownTalismanTest.find(game, EnderDragon.class);
        game.run("give selnovia:zhanxie_fu");
        game.run("use");
        assertTrue(game.run("tick 20").contains("hurt #" + dragon.m_19879_() + " minecraft:ender_dragon thrown 22.00"));
        assertEquals(200.0F - 22.0F, dragon.m_21223_(), 1.0E-3F);
    }
}
