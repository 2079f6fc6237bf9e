/*
 * Each test starts a game, applies bleeding with the effect command, advances ticks and checks the
 * printed hurt or death lines against the player's health.
 */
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
 * J17: bleeding deals 0.5 + 0.5·amplifier magic damage whenever the ticks left are a multiple of 10;
 * a lethal pulse (level X, 5 a pulse) kills a player who holds no minghun talisman.
 */
class BleedingAndDamageTest {

    /**
     * Forty ticks hold four pulses: 4 × 0.5 = 2 leaves 18 health at amplifier 0, and 4 × 1.0 = 4
     * leaves 16 at amplifier 1.
     */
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

    @Test
    void withoutTheMinghunTalismanALethalHitKills() {
        Main game = Main.start();
        game.player.m_21153_(3.0F);
        // Amplifier 9 makes a pulse of 0.5 + 4.5 = 5, more than the 3 health left, and the test
        // expects the death within the first tick.
        game.run("effect selnovia:bleeding 10 9");
        String out = game.run("tick 1");
        assertTrue(out.contains("died #" + game.player.m_19879_() + " minecraft:player magic"), out);
        assertTrue(game.player.isDead());
    }
}
