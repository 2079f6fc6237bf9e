package com.selnovia.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** J15: eating a peach heals 4. J16: the peach-wood sword series through PeachWoodSwordHandler. */
class PeachAndSwordTest {

    /** Full, the player cannot eat it (the peach is not always edible); hungry, it heals 4. */
    @Test
    void j15EatingAPeachHealsFour() {
        Main game = Main.start();
        game.player.m_21153_(10.0F);
        game.run("give selnovia:peach 2");
        assertTrue(game.run("eat").contains("eat selnovia:peach: FAIL; food 20"));
        game.run("food 10");
        String out = game.run("eat");
        assertTrue(out.contains("ate selnovia:peach in 32 ticks"), out);
        assertTrue(out.contains("heal #" + game.player.m_19879_() + " minecraft:player +4.0 -> 14.0/20.0"), out);
        assertEquals(14.0F, game.player.m_21223_());
        assertEquals(1, game.player.m_21205_().m_41613_());
    }

    /**
     * Against a white corpse (50 health, a monster) the extra hit is base × 3, then the sword's
     * own hit (1 + tier bonus + modifier = base); fire 100 ticks; copper and blessed push it away
     * from the player (+x); blessed adds 40 ticks of bleeding.
     */
    @ParameterizedTest(name = "J16 {0}")
    @CsvSource({
        "peach_wood_sword, 12.00, 4.00, 34.0, 0.0, ''",
        "copper_coin_sword, 15.00, 5.00, 30.0, 0.6, ''",
        "copper_coin_sword_blessed, 19.50, 6.50, 24.0, 0.6, bleeding:1:40",
    })
    void j16SwordOnWhiteCorpse(String sword, String extra, String hit, float health, double push, String effects) {
        Main game = Main.start();
        LivingEntity corpse = AreaTalismanTest.summon(game, "selnovia:white_corpse", 2, 0.5);
        game.run("give selnovia:" + sword);
        String out = game.run("attack " + corpse.m_19879_());
        String who = "hurt #" + corpse.m_19879_() + " selnovia:white_corpse player ";
        int first = out.indexOf(who + extra), second = out.indexOf(who + hit);
        assertTrue(first >= 0 && second > first, out);
        assertEquals(health, corpse.m_21223_(), 0.001F);
        assertEquals(100, corpse.getRemainingFireTicks());
        assertEquals(push, corpse.m_20184_().f_82479_, 1e-6);
        assertEquals(effects.isEmpty() ? Set.of() : Set.of(effects), UseItemEffectsTest.effects(corpse));
    }

    @Test
    void j16UndeadGlowAndTakeHolyFireButAlliesGetNothingExtra() {
        Main game = Main.start();
        LivingEntity zombie = AreaTalismanTest.summon(game, "minecraft:zombie", 2, 0.5);
        LivingEntity wolf = AreaTalismanTest.summon(game, "minecraft:wolf", 0.5, 2);
        game.run("give selnovia:peach_wood_sword");
        String out = game.run("attack " + zombie.m_19879_());
        assertTrue(out.contains("hurt #" + zombie.m_19879_() + " minecraft:zombie indirectMagic"), out);
        assertEquals(Set.of("glowing:1:60"), UseItemEffectsTest.effects(zombie));
        out = game.run("attack " + wolf.m_19879_());
        assertTrue(out.contains("hurt #" + wolf.m_19879_() + " minecraft:wolf player 4.00 -> 16.0/20.0"), out);
        assertEquals(0, wolf.getRemainingFireTicks());
        assertFalse(out.contains("indirectMagic"), out);
    }
}
