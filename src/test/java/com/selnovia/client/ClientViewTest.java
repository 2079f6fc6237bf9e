/*
 * Checks what the client draws, using HUD images written to a temporary PNG and text dumps from
 * render. It covers the dao level bar fill, the blood-moon red tint, each renderer's texture and
 * turn, and the model part angles of corpses and guards. A blood moon outlives one game in the
 * JVM, so the tint test always runs it out in a finally block.
 */
package com.selnovia.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import com.selnovia.BloodMoonEvents;
import com.selnovia.cultivation.CultivationData;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** J29 (red tint), J38 (dao level bar) and J40 (renderers and model poses) as the client draws them. */
class ClientViewTest {
    /**
     * JUnit supplies a new temporary directory for each test's PNG files.
     */
    @TempDir
    Path tmp;

    private static int lastId(Main g) {
        List<Entity> all = g.level.allEntities();
        // Relies on the entity just summoned being last in allEntities.
        return all.get(all.size() - 1).m_19879_();
    }

    /** Ticks one at a time, up to max, until render prints want; returns that render's output. */
    private static String renderUntil(Main g, int id, String want, int max) {
        String out = "";
        // Stops as soon as the render contains want. If it never does, the last render after max
        // ticks is returned for the caller's assertion to show.
        for (int i = 0; i < max && !out.contains(want); i++) {
            g.run("tick 1");
            out = g.run("render " + id);
        }
        return out;
    }

    @Test
    void daoLevelBarShowsTheShareOfExpTowardTheNextLevel() throws IOException {
        Main g = Main.start();
        CultivationData.setLevel(g.player, 3);
        CultivationData.setExp(g.player, 13);   // level 3 needs 26: half the 182-px bar
        CultivationData.sync(g.player);
        Path png = tmp.resolve("bar.png");
        assertTrue(g.run("hud " + png).contains("overlay dao_level_bar drew"));
        BufferedImage img = ImageIO.read(png.toFile());
        // The row checked is 240 - 46 + 2 = 196.
        int y = 240 - 46 + 2;
        assertEquals(0xFF4DA6FF, img.getRGB(122, y));
        // A half-full bar of 182 pixels fills 91 columns, x 122 through 212, so column 213 must
        // not be filled.
        assertEquals(0xFF4DA6FF, img.getRGB(122 + 90, y));
        assertNotEquals(0xFF4DA6FF, img.getRGB(122 + 91, y));
        boolean text = false;   // the white title line over the bar's middle
        // Looks for any pure white pixel in x 150 to 279 and in rows y - 4 to y + 5.
        for (int x = 150; x < 280; x++) for (int ty = y - 4; ty < y + 6; ty++) text |= img.getRGB(x, ty) == 0xFFFFFFFF;
        assertTrue(text);
    }

    @Test
    void bloodMoonTintsTheWholeScreenRed() throws IOException {
        Main g = Main.start();
        Path png = tmp.resolve("tint.png");
        assertTrue(g.run("hud " + png).contains("overlay blood_moon_overlay drew nothing"));
        // Tries at most 40 full-moon days, from day index 40000 in steps of 8, each one at 13000
        // ticks into the day.
        for (long day = 8 * 5000; day < 8 * 5040 && !BloodMoonEvents.isActive(g.level); day += 8) {
            g.level.setDayTime(day * 24000 + 13000);   // a full-moon night: one roll
            g.run("tick 1");
        }
        try {
            assertTrue(g.run("hud " + png).contains("overlay blood_moon_overlay drew (5 calls)"));
            int edge = ImageIO.read(png.toFile()).getRGB(1, 1);
            // The red channel must exceed green by more than 60 at pixel (1, 1). For 0xFFB03020
            // that is 176 against 48.
            assertTrue(((edge >> 16) & 0xFF) > ((edge >> 8) & 0xFF) + 60, Integer.toHexString(edge));
        } finally {   // run it out so no later game in this JVM starts under a blood moon
            // At most 130 rounds of 100 server ticks, or 13000 ticks, clearing monsters before
            // each round.
            for (int i = 0; i < 130 && BloodMoonEvents.isActive(g.level); i++) {
                for (Entity e : g.level.allEntities()) if (e instanceof Monster) e.m_146870_();
                for (int t = 0; t < 100; t++) g.server.tickServer();
            }
            g.run("status");
        }
        assertFalse(BloodMoonEvents.isActive(g.level));
    }

    @ParameterizedTest
    @CsvSource({
        "selnovia:white_corpse, WhiteCorpseRenderer, selnovia:textures/entity/white_corpse.png, model turned 0.0 deg about y (body yaw 0.0)",
        "selnovia:wall_guard, VillagerPillagerRenderer, selnovia:textures/entity/guard.png, model turned 180.0 deg about y (body yaw 0.0)",
        "selnovia:liaohuo_talisman_projectile, ThrownItemRenderer, minecraft:textures/atlas/blocks.png, drawn as its item 1 selnovia:liaohuo_fu"})
    void renderersUseTheirTextureAndTurn(String type, String renderer, String texture, String line) {
        Main g = Main.start();
        g.run("summon " + type + " 60.5 -50 60.5");
        // The summoned entity is the last one, so lastId gives its id.
        String out = g.run("render " + lastId(g));
        // The projectile is drawn from the block atlas as its item rather than from its own
        // texture file.
        assertTrue(out.contains(": " + renderer + ", texture " + texture), out);
        assertTrue(out.contains(line), out);   // the corpse's extra 180 degrees cancel the usual 180
    }

    @Test
    void whiteCorpseLeansWhenHurtHoppingOrHittingAndFallsOverWhenDying() {
        Main g = Main.start();
        g.run("summon selnovia:white_corpse 60.5 -60 60.5");
        int id = lastId(g);
        LivingEntity corpse = (LivingEntity) g.level.allEntities().get(g.level.allEntities().size() - 1);
        corpse.m_6469_(g.player.m_269291_().m_269425_(), 1f);
        g.run("tick 1");   // hurt progress 7/8: t = 1/8 of the way to the 15 degree peak at t = 1/2
        // Fifteen degrees times (1/8)/(1/2) is 3.75, which prints as 3.8.
        assertTrue(g.run("render " + id).contains("part body x 3.8 y 0.0 z 0.0"));
        // A thousand damage kills the corpse, which starts its death fall.
        corpse.m_6469_(g.player.m_269291_().m_269425_(), 1000f);
        g.run("tick 6");   // death progress 6/12: half way down to 90 degrees
        assertTrue(g.run("render " + id).contains("part body x 45.0 y 0.0 z 0.0"));

        g.run("give selnovia:jingang_huti_fu");
        g.run("use");   // resistance, to live through the hits
        g.run("summon selnovia:white_corpse 6.5 -60 0.5");
        int hunter = lastId(g);
        StringBuilder poses = new StringBuilder();
        // Collects 40 single-tick renders, then looks for the hop lean and the hit lean anywhere
        // in them.
        for (int i = 0; i < 40; i++) {
            g.run("tick 1");
            poses.append(g.run("render " + hunter));
        }
        assertTrue(poses.indexOf("part body x 10.0 ") >= 0, poses.toString());    // a hop leans forward 10 degrees
        assertTrue(poses.indexOf("part body x -15.0 ") >= 0, poses.toString());   // a hit leans back 15
    }

    @Test
    void guardsRaiseTheBowAtATargetAndSwingTheSword() {
        Main g = Main.start();
        // An archer and a swordsman six blocks apart, with a white corpse two blocks past the
        // swordsman as their target.
        g.run("summon selnovia:tower_guard 60.5 -60 60.5 minecraft:bow");
        int archer = lastId(g);
        g.run("summon selnovia:village_guard 66.5 -60 60.5 minecraft:iron_sword");
        int swordsman = lastId(g);
        g.run("summon selnovia:white_corpse 68 -60 60.5");
        String bow = renderUntil(g, archer, "part right_arm x -51.6 y -14.3", 40);
        // The left arm mirrors the right, with the same x and the opposite y.
        assertTrue(bow.contains("part left_arm x -51.6 y 14.3"), bow);
        // 0.15 rad is about 8.6 degrees (0.15 × 57.3 = 8.59), so the right arm's y angle reads
        // -8.6.
        String sword = renderUntil(g, swordsman, "y -8.6 z 0.0", 60);   // the swing turns the arm in by 0.15 rad
        // The x angle may be any negative value because the swing phase varies; y and z are fixed.
        assertTrue(sword.matches("(?s).*part right_arm x -\\d+\\.\\d y -8\\.6 z 0\\.0.*"), sword);
    }
}
