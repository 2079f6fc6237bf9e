package com.selnovia.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnovia.entity.WhiteCorpseEntity;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import org.junit.jupiter.api.Test;

/** Host rules the projectile and mob jobs rest on: impact event, explosions, lightning, dragon parts. */
class EntityHostTest {
    private static boolean cancelImpacts;

    static {
        MinecraftForge.EVENT_BUS.addListener(ProjectileImpactEvent.class, e -> { if (cancelImpacts) e.setCanceled(true); });
    }

    @Test
    void aCanceledImpactSkipsTheHit() {
        Main game = Main.start();
        game.run("summon selnovia:white_corpse 0.5 -60 5.5");
        game.run("give selnovia:zhanxie_fu");
        game.run("use");
        cancelImpacts = true;
        try {
            game.run("tick 8");
        } finally {
            cancelImpacts = false;
        }
        assertEquals(50.0F, ThrownTalismanTest.find(game, WhiteCorpseEntity.class).m_21223_());
    }

    @Test
    void explosionsHurtByDistanceAndBreakBlocksUnlessNone() {
        Main game = Main.start();
        game.run("tp 0.5 -60 -60");
        game.run("summon minecraft:zombie 1.5 -60 0.5");
        game.run("summon minecraft:zombie 4.5 -60 0.5");
        var zombies = game.level.m_45976_(Zombie.class, new net.minecraft.world.phys.AABB(-9, -64, -9, 9, 0, 9));
        game.level.m_254849_(null, 0.5, -60, 0.5, 4.0F, Level.ExplosionInteraction.NONE);
        assertTrue(zombies.get(0).m_21223_() < zombies.get(1).m_21223_(), "nearer is hurt more");
        assertTrue(game.level.m_8055_(new BlockPos(0, -61, 0)).m_60734_() != net.minecraft.world.level.block.Blocks.f_50016_);
        game.level.m_254849_(null, 0.5, -60, 0.5, 4.0F, Level.ExplosionInteraction.MOB);
        assertEquals(net.minecraft.world.level.block.Blocks.f_50016_, game.level.m_8055_(new BlockPos(0, -61, 0)).m_60734_());
    }

    @Test
    void lightningHurtsAndIgnitesWhatIsNearUnlessVisualOnly() {
        Main game = Main.start();
        game.run("summon minecraft:zombie 10.5 -60 10.5");
        game.run("summon minecraft:zombie 30.5 -60 30.5");
        Zombie near = ThrownTalismanTest.find(game, Zombie.class);
        LightningBolt bolt = new LightningBolt(EntityType.f_20465_, game.level);
        bolt.m_6034_(11.5, -60, 10.5);
        game.level.m_7967_(bolt);
        LightningBolt visual = new LightningBolt(EntityType.f_20465_, game.level);
        visual.m_20874_(true);
        visual.m_6034_(30.5, -60, 30.5);
        game.level.m_7967_(visual);
        String out = game.run("tick 10");
        assertTrue(out.contains("hurt #" + near.m_19879_() + " minecraft:zombie lightningBolt"), out);
        assertTrue(near.getRemainingFireTicks() > 0);
        assertEquals(1, out.split("lightningBolt", -1).length - 1, "the visual bolt hurt nothing");
        assertTrue(bolt.m_213877_() && visual.m_213877_());
    }

    @Test
    void aTalismanHomesOnTheDragonAndItsHitReachesTheDragon() {
        Main game = Main.start();
        game.run("summon minecraft:ender_dragon 0.5 -55 24.5");
        EnderDragon dragon = ThrownTalismanTest.find(game, EnderDragon.class);
        game.run("give selnovia:zhanxie_fu");
        game.run("use");
        assertTrue(game.run("tick 20").contains("hurt #" + dragon.m_19879_() + " minecraft:ender_dragon thrown 22.00"));
        assertEquals(200.0F - 22.0F, dragon.m_21223_(), 1.0E-3F);
    }
}
