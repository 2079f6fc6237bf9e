package com.selnovia.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import com.selnovia.item.UseItemEffectsTest;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * J17: bleeding deals 0.5 + 0.5·amplifier magic damage whenever the ticks left are a multiple of 10.
 * Then the damage rules the talismans rest on, with bleeding level X (5 a pulse) as the hit:
 * resistance 20% a level (V blocks all), absorption first, the minghun save on a lethal hit
 * (LivingDamageEvent canceled), death at 0.
 */
class BleedingAndDamageTest {

    @ParameterizedTest(name = "J17 amplifier {0}")
    @CsvSource({"0, 0.50, 18.0", "1, 1.00, 16.0"})
    void j17BleedingPulsesEveryTenTicks(int amplifier, String pulse, float health) {
        Main game = Main.start();
        game.run("effect selnovia:bleeding 40 " + amplifier);
        String out = game.run("tick 40");
        String line = "hurt #" + game.player.m_19879_() + " minecraft:player magic " + pulse;
        assertEquals(4, out.split(line, -1).length - 1, out);
        assertEquals(health, game.player.m_21223_(), 0.001F);
        assertEquals(Set.of(), UseItemEffectsTest.effects(game.player));
    }

    @ParameterizedTest(name = "{0}")
    @CsvSource({"bisai_fu, 18.0, 0", "fansha_fu, 20.0, 0", "hushen_pingan_fu, 20.0, 15", "taiyi_xuming_fu, 20.0, 19"})
    void resistanceCutsAndAbsorptionTakesTheHitFirst(String talisman, float health, float absorption) {
        Main game = Main.start();
        game.run("give selnovia:" + talisman);
        game.run("use");
        game.run("effect selnovia:bleeding 10 9");
        game.run("tick 1");
        assertEquals(health, game.player.m_21223_(), 0.001F);
        assertEquals(absorption, game.player.m_6103_(), 0.001F);
    }

    @Test
    void aLethalHitIsCanceledByTheMinghunTalismanElseThePlayerDies() {
        Main game = Main.start();
        game.run("give selnovia:minghun_hudao_fu");
        game.player.m_21153_(3.0F);
        game.run("effect selnovia:bleeding 10 9");
        String out = game.run("tick 1");
        assertTrue(out.contains("canceled by LivingDamageEvent"), out);
        assertTrue(out.contains("[actionbar] §6§l名魂护道符显灵，替你挡下死劫！"), out);
        assertEquals(20.0F, game.player.m_21223_());
        assertEquals(16.0F, game.player.m_6103_());
        assertEquals(Set.of("absorption:4:6400", "regeneration:3:6400"), UseItemEffectsTest.effects(game.player));
        assertTrue(game.player.m_150109_().m_8020_(0).m_41619_(), "the talisman is spent");

        game = Main.start();
        game.player.m_21153_(3.0F);
        game.run("effect selnovia:bleeding 10 9");
        out = game.run("tick 1");
        assertTrue(out.contains("died #" + game.player.m_19879_() + " minecraft:player magic"), out);
        assertTrue(game.player.isDead());
    }
}
