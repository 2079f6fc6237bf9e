/*
 * Holds the entity lookup and the dust-puff counter that the other mob tests share. Its own tests
 * throw talismans at a mob summoned at (2.5, -60, 5.5), ahead of and near the player. Each test
 * uses the talisman, ticks the game and reads the console log. The checks cover hurt lines and
 * their damage, the drop of a value from 50, side effects, hit counts, kill credit and exp, and a
 * missed throw that lies as an item until the player picks it back up.
 */
package com.selnovia.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnovia.cultivation.CultivationData;
import com.selnovia.entity.WhiteCorpseEntity;

import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.api.Test;

/** J13: each thrown talisman flies from the eye (the client draws four dust puffs there), homes on the white corpse ahead and hits it. */
class ThrownTalismanTest {

    static <T extends Entity> T find(Main game, Class<T> type) {
        // Returns the first entity of the given type in allEntities order, or null when there is
        // none. When several of a type exist, only the first is seen.
        return game.level.allEntities().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    /** The client's dust puffs at the eye as a talisman leaves the hand. */
    static int puffs(String out) {
        // Splitting with limit -1 keeps trailing empty pieces, so n matches always give n + 1
        // pieces: four puff lines give 5 pieces, hence a count of 4. The pattern pins y to -58.xx
        // and the motion to 0.00 0.08 0.00, and accepts any six word characters before the slash.
        return out.split("client particle dust#\\w{6}/\\d\\.\\d at \\S+ -58\\.\\d\\d \\S+ moving 0\\.00 0\\.08 0\\.00", -1).length - 1;
    }

    /**
     * Per hit damage as the projectile deals it, and the side effect: fire, effect ids joined by +,
     * launch or none.
     */
    @ParameterizedTest
    @CsvSource({
            "exorcism_talisman, 16, fire", "zhanxie_fu, 22, none", "liaohuo_fu, 10, fire", "fenyu_fu, 8, fire",
            "bingsha_fu, 9, slowness+mining_fatigue", "liedi_fu, 14, launch", "suohun_biao_fu, 18, none",
            "duwu_fu, 6, poison", "xuanguang_poxie_fu, 15, blindness", "duangu_fu, 12, slowness", "chaodu_fu, 13, weakness",
            "fengxie_jingu_fu, 11, slowness", "eshun_zhou_fu, 10, wither", "pojia_sha_fu, 16, none",
            "minghuo_fenling_fu, 12, fire", "juyao_fu, 14, weakness"})
    void hitsTheWhiteCorpseWithItsDamageAndEffect(String item, float damage, String effect) {
        Main game = Main.start();
        game.run("summon selnovia:white_corpse 2.5 -60 5.5");
        game.run("give selnovia:" + item);
        String use = game.run("use");
        assertTrue(use.contains("spawned"), "a projectile left the hand");
        assertEquals(4, puffs(use), use);
        String out = game.run("tick 8");
        WhiteCorpseEntity corpse = find(game, WhiteCorpseEntity.class);
        // %.2f prints a damage of 16 as "16.00", the form the hurt line uses.
        assertTrue(out.contains(String.format("hurt #%d selnovia:white_corpse thrown %.2f", corpse.m_19879_(), damage)), out);
        // Exactly one hit must land: zhanxie_fu's 22 leaves 50 − 22 = 28.
        assertEquals(50.0F - damage, corpse.m_21223_(), 1.0E-3F, "one hit landed: " + out);
        switch (effect) {
            case "none" -> { }
            case "fire" -> assertTrue(corpse.getRemainingFireTicks() > 0);
            // By tick 8 a launched corpse is either already above -59.5 or still moving up, so
            // either case counts.
            case "launch" -> assertTrue(corpse.m_20186_() > -59.5 || corpse.m_20184_().f_82480_ > 0.0, "thrown up");
            default -> {
                // A combined column splits on "+": "slowness+mining_fatigue" looks up both ids.
                // Each id falls in the minecraft namespace, since none is given.
                for (String id : effect.split("\\+")) {
                    MobEffect e = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(id));
                    assertTrue(corpse.getEffect(e) != null, id + " on " + corpse.m_21220_());
                }
            }
        }
    }

    /** fengren_qun (3 × 7), wanshi_quxie (4 × 6) and exorcism on the undead (16 + 6) hit in one tick; each hit lands. */
    @ParameterizedTest
    @CsvSource({"fengren_qun_fu, selnovia:white_corpse, 3", "wanshi_quxie_fu, selnovia:white_corpse, 4",
            "exorcism_talisman, minecraft:zombie, 2"})
    void everyRepeatHitLands(String item, String mob, long hits) {
        Main game = Main.start();
        game.run("summon " + mob + " 2.5 -60 5.5");
        game.run("give selnovia:" + item);
        assertEquals(4, puffs(game.run("use")));
        String out = game.run("tick 8");
        // Each hit writes one line starting with "hurt #", so fengren_qun_fu must show 3 such
        // lines and the zombie case 2.
        assertEquals(hits, out.lines().filter(l -> l.startsWith("hurt #")).count(), out);
    }

    /** J31: a talisman's kill (thrown; the exorcism's undead bonus is indirect magic) is the thrower's: the death names him, he gains 5 exp. */
    @ParameterizedTest
    @CsvSource({"zhanxie_fu, thrown", "exorcism_talisman, indirectMagic"})
    void aKillIsCreditedToTheThrower(String item, String type) {
        Main game = Main.start();
        game.run("summon minecraft:zombie 2.5 -60 5.5");
        game.run("give selnovia:" + item);
        game.run("use");
        String out = game.run("tick 8");
        assertTrue(out.contains(" minecraft:zombie " + type + " by #" + game.player.m_19879_()), out);
        // One kill gives exactly 5 exp, read through CultivationData.getExp.
        assertEquals(5, CultivationData.getExp(game.player));
    }

    @Test
    void aMissDropsTheTalismanWhichThePlayerPicksUp() {
        Main game = Main.start();
        game.run("give selnovia:zhanxie_fu");
        // No mob is summoned and pitch 30 looks downward, so the throw hits nothing and ends on
        // the ground.
        game.run("look 0 30");
        game.run("use");
        game.run("tick 20");
        ItemEntity drop = find(game, ItemEntity.class);
        assertEquals("selnovia:zhanxie_fu", ForgeRegistries.ITEMS.getKey(drop.getItem().m_41720_()).toString());
        assertTrue(game.player.m_21205_().m_41619_());
        // Moving the player onto the drop's x and z lets it be collected within the 25 ticks.
        game.run("tp " + drop.m_20185_() + " -60 " + drop.m_20189_());
        assertTrue(game.run("tick 25").contains("picked up 1 selnovia:zhanxie_fu"));
        assertFalse(drop.m_6084_());
        assertEquals(1, game.player.m_21205_().m_41613_());
    }
}
