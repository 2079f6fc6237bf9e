/*
 * Gives two spawn eggs, uses one on the top face of block (3, -61, 3) and one into the air, then
 * checks that the hand empties. It then reads back both corpses' positions and one attribute base
 * value.
 */
package com.selnovia.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.selnovia.entity.WhiteCorpseEntity;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** J18: the white corpse spawn egg, on a block's face and in the air ahead. */
class SpawnEggTest {

    @Test
    void spawnsOnTheClickedFaceAndInTheAirAhead() {
        Main game = Main.start();
        game.run("give selnovia:white_corpse_spawn_egg 2");
        assertTrue(game.run("useon 3 -61 3 up").contains("SUCCESS"));
        // One of the two eggs is left after the first use. The second use must then leave the hand
        // empty.
        assertEquals(1, game.player.m_21205_().m_41613_());
        game.run("look 0 0");
        game.run("use");
        assertTrue(game.player.m_21205_().m_41619_());
        List<WhiteCorpseEntity> all = game.level.m_45976_(WhiteCorpseEntity.class, new AABB(-10, -64, -10, 10, 0, 10));
        assertEquals(2, all.size());
        // The list order is taken as spawn order, so the corpse from the block face comes first.
        WhiteCorpseEntity onBlock = all.get(0), inAir = all.get(1);
        assertEquals(3.5, onBlock.m_20185_(), 1.0E-6);
        // Clicking the up face of (3, -61, 3) puts the corpse at x 3.5, standing on top of that
        // block at y -60.
        assertEquals(-60.0, onBlock.m_20186_(), 1.0E-6);
        // Eye at -58.47 plus 1.5 ahead along +z: block (0, -59, 2).
        assertEquals(2.5, inAir.m_20189_(), 1.0E-6);
        assertEquals(-59.0, inAir.m_20186_(), 1.0E-6);
        // finalizeSpawn ran with the normal difficulty.
        assertEquals(13.0, onBlock.m_21051_(Attributes.f_22281_).getBaseValue(), 1.0E-6);
    }
}
