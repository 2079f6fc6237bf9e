package com.selnovia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.selnovia.item.ModItems;

import net.minecraft.client.main.Main;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

/** J29: the blood moon on the server — the full-moon roll, buffs, the white-corpse flood, the end. */
class BloodMoonTest {
    private static final long DAY = 24000L;
    /** Full-moon days used here, 8·k; each night rolls once (the roll is kept per day index). */
    private static long nextFullMoon = 0;

    /** A fresh game with no blood moon left running by an earlier game in this JVM. */
    static Main quietGame() {
        Main game = Main.start();
        game.level.setDayTime(6000);   // noon, no roll
        for (int i = 0; i < 12000 && BloodMoonEvents.isActive(game.level); i++) game.server.tickServer();
        game.run("tick 1");   // drains what that printed
        return game;
    }

    static Zombie zombie(Main game) {
        Zombie z = EntityType.ZOMBIE.m_20615_(game.level);
        z.m_6034_(30.5, -60, 30.5);
        game.level.m_7967_(z);
        return z;
    }

    static void assertBuffed(Monster m) {
        for (MobEffect e : List.of(MobEffects.f_19600_, MobEffects.f_19596_, MobEffects.f_19607_)) {
            MobEffectInstance i = m.m_21220_().stream().filter(x -> x.m_19544_() == e).findFirst().orElse(null);
            assertNotNull(i, e + " on " + m);
            assertEquals(e == MobEffects.f_19607_ ? 0 : 1, i.m_19564_());
            assertTrue(i.m_19557_() > 23000);
        }
    }

    @Test
    void aFullMoonNightRollsABloodMoonThatBuffsFloodsAndEnds() {
        Main game = quietGame();
        Zombie before = zombie(game);
        String chat = rollBloodMoon(game);
        assertTrue(chat.contains("血月降临"), chat);
        assertBuffed(before);
        assertBuffed(zombie(game));   // monsters joining during it
        before.m_146870_();

        // The flood: within 100 ticks up to 2 white corpses 6-16 blocks from the player, where he
        // stands then (natural spawns, 24+ away, are told apart by their own report line).
        String flood = game.run("tick 100");
        Matcher m = Pattern.compile("spawned WhiteCorpseEntity#(\\d+)\\[(-?[\\d.]+), (-?[\\d.]+), (-?[\\d.]+)]").matcher(flood);
        int flooded = 0;
        while (m.find()) {
            if (flood.contains("natural spawn #" + m.group(1) + " ")) continue;
            flooded++;
            double d = Math.hypot(Double.parseDouble(m.group(2)) - game.player.m_20185_(), Double.parseDouble(m.group(4)) - game.player.m_20189_());
            assertTrue(d >= 5 && d <= 17, "corpse at " + d);
            assertBuffed((Monster) game.level.allEntities().stream().filter(e -> e.m_19879_() == Integer.parseInt(m.group(1))).findFirst().orElseThrow());
        }
        assertTrue(flooded >= 1 && flooded <= 2, flood);

        // The end grants the Beidou talisman at 70% a player: blood moons run until one is granted (at most 4).
        String end = runOut(game);
        for (int n = 1; n < 4 && !end.contains("北斗镇煞符§d"); n++) {
            rollBloodMoon(game);
            end = runOut(game);
        }
        int granted = end.split("北斗镇煞符§d", -1).length - 1;
        int held = 0;
        for (int i = 0; i < game.player.m_150109_().m_6643_(); i++) {
            if (game.player.m_150109_().m_8020_(i).m_41720_() == ModItems.BEIDOU_ZHENSHA_DROP.get()) held += game.player.m_150109_().m_8020_(i).m_41613_();
        }
        assertTrue(granted >= 1, end);
        assertEquals(granted, held);
    }

    /** Rolls full-moon nights, one roll a night, until a blood moon starts; returns what its first tick printed. */
    private static String rollBloodMoon(Main game) {
        String chat = "";
        for (int k = 0; k < 30 && !BloodMoonEvents.isActive(game.level); k++) {
            game.level.setDayTime((nextFullMoon += 8) * DAY + 13000);
            chat = game.run("tick 1");
        }
        assertTrue(BloodMoonEvents.isActive(game.level));
        return chat;
    }

    /** Runs the blood moon out (about 12000 ticks), clearing the monsters so the player lives to see the end. */
    private static String runOut(Main game) {
        StringBuilder end = new StringBuilder();
        for (int i = 0; i < 650 && BloodMoonEvents.isActive(game.level); i++) {
            for (Entity e : game.level.allEntities()) if (e instanceof Monster) e.m_146870_();
            end.append(game.run("tick 20"));
        }
        assertFalse(BloodMoonEvents.isActive(game.level));
        assertTrue(end.toString().contains("血月退散"), end.toString());
        return end.toString();
    }

    @Test
    void noRollOnOtherNightsOrOnAFullMoonDay() {
        Main game = quietGame();
        long day = (nextFullMoon += 8);
        StringBuilder out = new StringBuilder();
        for (long d = day + 1; d < day + 8; d++) {   // moon phases 1..7, at night
            game.level.setDayTime(d * DAY + 18000);
            out.append(game.run("tick 20"));
        }
        game.level.setDayTime((day + 8) * DAY + 1000);   // full-moon day, before the night window
        out.append(game.run("tick 20"));
        assertFalse(BloodMoonEvents.isActive(game.level));
        assertFalse(out.toString().contains("血月"));
    }
}
