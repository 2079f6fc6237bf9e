/*
 * Tests the dao level system through a scripted game: each test starts its own game, drives it
 * with console commands whose printed output run returns, and checks the server's CultivationData,
 * the static ClientCultivation mirror and the printed events. Kills and added exp raise the level,
 * a new tier starts a thunder tribulation, the level sets health, attack and armour and cuts the
 * player's own damage, and death keeps the level but costs exp. The starter kit and the
 * death-saving talisman are checked too.
 */
package com.selnovia.cultivation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.selnovia.cultivation.CultivationNetwork.ClientCultivation;
import com.selnovia.item.ModItems;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** J31–J37 and J39: the dao level on the server, what the client receives of it, and the death save. */
class CultivationTest {

    /** A fresh game whose login sync has reached the client. */
    private static Main game() {
        Main g = Main.start();
        g.run("status");
        return g;
    }

    /** Summons type out of the player's way and kills it with the player's hit; returns what the next tick printed. */
    private static String killByPlayer(Main g, String type) {
        g.run("summon " + type + " 40.5 -60 0.5");
        List<Entity> all = g.level.allEntities();
        // The summoned mob is taken from the end of allEntities, which relies on the summon
        // appending exactly one entity.
        LivingEntity mob = (LivingEntity) all.get(all.size() - 1);
        // The damage source names the player as the attacker, so the kill is credited to them;
        // 1000 is far above the 50 health a white corpse has.
        mob.m_6469_(g.player.m_269291_().m_269075_(g.player), 1000f);
        return g.run("tick 1");
    }

    /**
     * Sums the stack sizes of every inventory slot holding item, so an item spread over several
     * stacks is counted whole; when the item is absent the result is 0.
     */
    private static int count(ServerPlayer p, Item item) {
        int n = 0;
        for (int i = 0; i < p.m_150109_().m_6643_(); i++) {
            ItemStack s = p.m_150109_().m_8020_(i);
            if (s.m_41720_() == item) n += s.m_41613_();
        }
        return n;
    }

    /**
     * Each row gives the mob and the level and exp expected after one kill from a fresh start: a
     * zombie leaves level 0 with 5 exp, a white corpse brings level 1 with 6, and a villager gives
     * nothing.
     */
    @ParameterizedTest
    @CsvSource({"minecraft:zombie, 0, 5", "selnovia:white_corpse, 1, 6", "minecraft:villager, 0, 0"})
    void killsGiveExpAndLevelUpsReachTheClient(String type, int level, long exp) {
        Main g = game();
        String out = killByPlayer(g, type);
        assertEquals(level, CultivationData.getLevel(g.player));
        assertEquals(exp, CultivationData.getExp(g.player));
        assertEquals(level, ClientCultivation.level, out);   // through the sync packet
        assertEquals(exp, ClientCultivation.exp);
        // A level up is expected only when the level is above 0; without one, the advancement must
        // be absent and the sound, 40 enchant particles and LevelUpPacket must not all appear.
        boolean up = level > 0;
        assertEquals(up, out.contains("advancement selnovia:cultivation/white_corpse"), out);
        assertEquals(up, out.contains("sound minecraft:entity.player.levelup")
                && out.contains("particles enchant x40") && out.contains("LevelUpPacket"), out);
        if (up) {
            String png = System.getProperty("java.io.tmpdir") + "/cult-toast.png";
            assertTrue(g.run("hud " + png).contains("overlay dao_level_up_toast drew ("));
            // The toast lasts 60 game ticks, however many frames are drawn meanwhile.
            assertTrue(g.run("hud " + png).contains("overlay dao_level_up_toast drew ("));
            g.run("tick 60");
            assertTrue(g.run("hud " + png).contains("overlay dao_level_up_toast drew nothing"));
            // Max health is 20 plus the level: 21 at level 1, as 36 at level 16 and 40 at level 20
            // in the tests below.
            assertEquals(21.0f, g.player.m_21233_());
        }
    }

    @Test
    void aNewTierStartsATribulationWithAdvancementsAndAFate() {
        Main g = game();
        // The five steps sum to 110, exactly the exp that carries a fresh player through levels 0
        // to 4.
        CultivationEvents.addExp(g.player, 14 + 18 + 22 + 26 + 30);   // levels 0..4, into 道童 (tier 1)
        String start = g.run("tick 1");
        assertEquals(5, CultivationData.getLevel(g.player));
        for (String adv : List.of("root", "daotong", "dujie")) {
            assertTrue(start.contains("advancement selnovia:cultivation/" + adv), start);
        }
        assertTrue(start.contains("【雷劫】§r第 1 道神雷将至"), start);
        // The start announces whether the strike is fatal, so the test reads it there and checks
        // the matching outcome after the strike.
        boolean doomed = start.contains("天刑已定");
        String strike = g.run("tick 13");   // the one strike lands 14 ticks after the start
        assertTrue(strike.contains("spawned LightningBolt") && strike.contains("selnovia.tribulation_"), strike);
        String bolt = g.run("tick 1");   // a bolt strikes on its first tick: visual only, it adds no damage or fire
        assertTrue(bolt.contains(" (visual only)"), bolt);
        if (doomed) {
            assertTrue(g.player.isDead(), strike);
        } else {
            assertTrue(strike.contains("扛住了天威神雷") && g.player.m_21223_() >= 0.5f, strike);
        }
    }

    @Test
    void statsFollowTheLevelAndARelogDoesNotStackThem() {
        Main g = game();
        CultivationData.setLevel(g.player, 20);
        CultivationData.applyStats(g.player);
        g.player.m_21153_(40f);
        g.run("relog");   // the modifiers are transient, not saved: health loads capped at 20, then login applies them again
        assertEquals(20f, g.player.m_21223_());
        assertEquals(40.0, g.player.m_21133_(Attributes.f_22276_), 1e-9);
        assertEquals(6.0, g.player.m_21133_(Attributes.f_22281_), 1e-9);
        assertEquals(3.0, g.player.m_21133_(Attributes.f_22284_), 1e-9);
        // A single modifier on max health shows the login replaced the level's modifier instead of
        // adding a second one.
        assertEquals(1, g.player.m_21051_(Attributes.f_22276_).getModifiers().size());
        g.run("summon minecraft:zombie 40.5 -60 0.5");
        assertTrue(g.run("attack " + g.level.allEntities().get(g.level.allEntities().size() - 1).m_19879_())
                .contains("with 6.0"));
    }

    /**
     * Level 16 needs 84 exp, so a tenth, 8.4 taken as 8, comes off the 50 held, leaving 42, while
     * the level stays at 16.
     */
    @Test
    void deathKeepsTheLevelAndCostsATenthOfTheLevelsExp() {
        Main g = game();
        CultivationData.setLevel(g.player, 16);
        CultivationData.setExp(g.player, 50);
        ServerPlayer old = g.player;
        assertTrue(g.run("kill me").contains("you died"));
        String out = g.run("respawn");
        // Respawn creates a new player object, so the level and exp checked below were carried
        // over from the old one.
        assertNotSame(old, g.player);
        assertEquals(16, CultivationData.getLevel(g.player));
        assertEquals(42, CultivationData.getExp(g.player));   // level 16 needs 84: 8 lost
        assertTrue(out.contains("失经验 8 点"), out);
        assertEquals(36.0f, g.player.m_21233_());
        assertEquals(16, ClientCultivation.level);
        assertEquals(42, ClientCultivation.exp);
    }

    /**
     * Level 20 gives 3 armour, which takes max(0.6, 3 − d/2)/25 off a hit of d: lightning's 10
     * loses 2.4% and leaves 9.76 taken, while the player's own hit is halved to 5 first and loses
     * the same 2.4%, giving 4.88; level 40 takes none of its own damage and level 0 takes all 10.
     */
    @ParameterizedTest
    @CsvSource({"0, true, 10.0", "20, true, 4.88", "40, true, 0.0", "20, false, 9.76"})
    void selfDamageShrinksWithTheLevel(int level, boolean self, float taken) {
        Main g = game();
        CultivationData.setLevel(g.player, level);
        CultivationData.applyStats(g.player);
        g.player.m_6469_(self ? g.player.m_269291_().m_269075_(g.player) : g.player.m_269291_().lightningBolt(), 10f);
        assertEquals(20f - taken, g.player.m_21223_(), 1e-4);   // after the level's 3 armour: max(3/5, 3 − d/2) of 25 off
    }

    /** The lightning talismans' self-thunder is the player's own damage: level 20 halves it (14 × 0.5, less 3 armour: 0.6/25). */
    @Test
    void selfThunderShrinksWithTheLevel() {
        Main g = game();
        CultivationData.setLevel(g.player, 20);
        CultivationData.applyStats(g.player);
        g.run("give selnovia:minglei_xiaofu");
        g.run("look 0 90");
        g.run("hold 25");
        String out = g.run("tick 2");
        // Halved to 7 and cut by 2.4% for the armour, the 14 becomes 6.832, printed as 6.83; any
        // numbered self_thunder variant matches.
        assertTrue(out.matches("(?s).*hurt #\\d+ minecraft:player selnovia\\.self_thunder_\\d 6\\.83 .*"), out);
    }

    @Test
    void starterKitComesOnceAfter100TicksAndNotAgainAfterDeathOrRelog() {
        Main g = game();
        assertFalse(g.run("tick 99").contains("道门礼包"));
        assertTrue(g.run("tick 1").contains("道门礼包"));
        assertEquals(10, count(g.player, ModItems.PEACH.get()));
        assertEquals(1, count(g.player, ModItems.MINGHUN_HUDAO_FU.get()));
        assertEquals(1, count(g.player, ModItems.PEACH_WOOD_SWORD.get()));
        // Emptying the main inventory removes the kit's minghun talisman, which would otherwise
        // save the player from the kill below.
        for (int i = 0; i < Inventory.MAIN_SIZE; i++) g.player.m_150109_().m_6836_(i, ItemStack.f_41583_);
        g.run("kill me");
        g.run("respawn");
        // The flag is still set on the respawned player, and after the relog 120 ticks pass
        // without a second kit.
        assertTrue(g.player.getPersistentData().m_128471_("selnovia:starter_given"));
        g.run("relog");
        assertFalse(g.run("tick 120").contains("道门礼包"));
    }

    @Test
    void minghunHudaoFuSavesFromDeathOncePerCooldown() {
        Main g = game();
        g.run("give selnovia:minghun_hudao_fu 2");
        g.player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 0));   // poison goes, being harmful
        g.player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 4));   // resistance V does not stop a kill
        String saved = g.run("kill me");
        assertTrue(saved.contains("you live") && saved.contains("[actionbar] §6§l名魂护道符显灵"), saved);
        assertEquals(g.player.m_21233_(), g.player.m_21223_());
        assertEquals(1, count(g.player, ModItems.MINGHUN_HUDAO_FU.get()));
        assertEquals(3, g.player.getEffect(MobEffects.f_19617_).m_19564_());
        assertEquals(2, g.player.getEffect(MobEffects.f_19605_).m_19564_());
        assertEquals(null, g.player.getEffect(MobEffects.f_19614_));
        assertTrue(g.run("kill me").contains("you died"));   // within the 140-tick cooldown
    }
}
