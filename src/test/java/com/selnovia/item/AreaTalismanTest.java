package com.selnovia.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.api.Test;

/**
 * J07: talismans that reach allies (players and tamed animals) in a box around the caster; J09:
 * dangyao hurts and pushes the hostiles within 6 and nobody else.
 */
class AreaTalismanTest {

    /** Summons from the console and returns the new entity (the last one in the level). */
    static LivingEntity summon(Main game, String type, double x, double z) {
        String out = game.run("summon " + type + " " + x + " -60 " + z);
        List<Entity> all = game.level.allEntities();
        assertTrue(out.startsWith("summoned"), out);
        return (LivingEntity) all.get(all.size() - 1);
    }

    @ParameterizedTest(name = "J07 {0}")
    @CsvSource({
        "anzhai_fu, resistance:3:4800, resistance:2:1200",
        "fene_fu, resistance:2:400, resistance:2:400",
        "fengshan_jinzhi_fu, resistance:4:4800, resistance:3:1200",
        "zhendi_fu, resistance:3:400, resistance:3:400",
        "tongxin_rui_fu, strength:3:3200, strength:2:800",
        "tongxin_shouyu_fu, absorption:7:800, absorption:7:800",
        "sheshen_tiei_fu, resistance:5:1600, absorption:7:1600",
        "qunyu_fu, '', ''",
    })
    void j07AlliesAroundGetTheAura(String item, String caster, String ally) {
        Main game = Main.start();
        LivingEntity wolf = summon(game, "minecraft:wolf", 3, 3);
        LivingEntity farWolf = summon(game, "minecraft:wolf", 40, 0.5);
        LivingEntity corpse = summon(game, "selnovia:white_corpse", 2, -2);
        wolf.m_21153_(5.0F);
        game.run("give selnovia:" + item);
        game.run("use");
        // the caster keeps its own stronger effect when the aura's weaker copy reaches it too
        assertEquals(caster.isEmpty() ? Set.of() : Set.of(caster), UseItemEffectsTest.effects(game.player), item);
        assertEquals(ally.isEmpty() ? Set.of() : Set.of(ally), UseItemEffectsTest.effects(wolf), item);
        assertEquals(item.equals("qunyu_fu") ? 13.0F : 5.0F, wolf.m_21223_(), 0.001F);
        assertEquals(Set.of(), UseItemEffectsTest.effects(farWolf));
        assertEquals(Set.of(), UseItemEffectsTest.effects(corpse));
    }

    @Test
    void j09DangyaoHurtsAndPushesHostilesWithinSix() {
        Main game = Main.start();
        LivingEntity near = summon(game, "selnovia:white_corpse", 3.5, 0.5);
        LivingEntity far = summon(game, "selnovia:white_corpse", 10, 0.5);
        LivingEntity wolf = summon(game, "minecraft:wolf", -2, 0.5);
        game.run("give selnovia:dangyao_fu");
        String out = game.run("use");
        assertTrue(out.contains("hurt #" + near.m_19879_() + " selnovia:white_corpse player 10.00 -> 40.0/50.0"), out);
        // pushed away from the player (+x) by 0.9 and up by 0.5
        assertEquals(0.9, near.m_20184_().f_82479_, 1e-6);
        assertEquals(0.5, near.m_20184_().f_82480_, 1e-6);
        assertEquals(50.0F, far.m_21223_());
        assertEquals(20.0F, wolf.m_21223_());
        assertEquals(20.0F, game.player.m_21223_());
    }

    @Test
    void j09DangyaoThrowsAChasingZombieClearOfThePlayer() {
        Main game = Main.start();
        game.run("time set 42000");   // a night, not of the full moon
        LivingEntity zombie = summon(game, "minecraft:zombie", 0.5, 7.5);
        game.run("tick 20");   // it walks at the player
        double before = zombie.m_20189_();
        game.run("give selnovia:dangyao_fu");
        game.run("use");
        game.run("tick 12");
        assertTrue(zombie.m_20189_() > before + 4.0, before + " -> " + zombie.m_20189_());
    }
}
