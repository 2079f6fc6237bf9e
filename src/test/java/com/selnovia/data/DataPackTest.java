package com.selnovia.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

import com.selnovia.entity.DaoDamageSources;

import net.minecraft.client.main.Main;
import net.minecraft.world.level.Level;
import net.minecraft.world.damagesource.DamageSource;
import org.junit.jupiter.api.Test;

/** The mod's data as the game loads it from the class path: damage types. */
class DataPackTest {

    /** DaoDamageSources finds all three variants of each of its damage types; a death by one prints its message. */
    @Test
    void daoDamageTypesLoadAndNameTheDeath() {
        Main game = Main.start();
        Set<String> seen = new TreeSet<>();
        for (Function<Level, DamageSource> kind : List.<Function<Level, DamageSource>>of(
                DaoDamageSources::whiteCorpse, l -> DaoDamageSources.selfThunder(l, null), DaoDamageSources::tribulation)) {
            for (int i = 0; i < 60; i++) seen.add(kind.apply(game.level).getMsgId());
        }
        assertEquals(9, seen.size(), seen.toString());
        assertTrue(seen.contains("selnovia.white_corpse_1") && seen.contains("selnovia.tribulation_3"), seen.toString());

        game.run("status");
        game.player.m_6469_(DaoDamageSources.tribulation(game.level), 1000.0F);
        String out = game.run("status");
        assertTrue(out.matches("(?s).*death message: Player (未能扛过雷劫，身死道消|陨落于天威神雷之下|渡劫失败，化为飞灰).*"), out);
    }
}
