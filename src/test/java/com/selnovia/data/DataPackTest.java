package com.selnovia.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

import com.selnovia.entity.DaoDamageSources;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.damagesource.DamageSource;
import org.junit.jupiter.api.Test;

/** The mod's data as the game loads it from the class path: damage types and advancements. */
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

    /** The cultivation advancements are found by id, under their root, each with the criterion "c". */
    @Test
    void cultivationAdvancementsLoadUnderTheirRoot() {
        Main game = Main.start();
        Advancement root = game.server.m_129889_().m_136041_(new ResourceLocation("selnovia:cultivation/root"));
        assertEquals("修道之路", root.title().getString());
        for (String name : List.of("daotong", "dujie", "white_corpse")) {
            Advancement a = game.server.m_129889_().m_136041_(new ResourceLocation("selnovia:cultivation/" + name));
            assertEquals(root, a.m_138319_());
            assertEquals(List.of("c"), a.criteria());
        }
    }
}
