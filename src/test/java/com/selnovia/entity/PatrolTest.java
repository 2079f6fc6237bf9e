package com.selnovia.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** J26: village, tower and wall patrols from a fortified village (village 0 0 40: wall at ±30, tower home -22,-22); leap down. */
class PatrolTest {
    static List<GuardEntity> guards(Main game) {
        return game.level.m_45976_(GuardEntity.class, new AABB(-200, -64, -200, 200, 320, 200));
    }

    static double flat(BlockPos t, double x, double z) {
        return Math.hypot(t.m_123341_() + 0.5 - x, t.m_123343_() + 0.5 - z);
    }

    @Test
    void captainsWalkTheirRoutesAndMembersFileBehind() {
        Main game = Main.start();
        game.run("village 0 0 40");
        Map<GuardEntity, BlockPos> last = new HashMap<>();
        for (int i = 0; i < 300; i++) {
            game.run("tick 1");
            for (GuardEntity cap : guards(game)) {
                if (!cap.isCaptain() || cap.m_6095_() != ModEntityTypes.WALL_GUARD.get()) continue;
                // The ring runs round the wall: each next point lies at most 3 blocks on.
                BlockPos t = cap.m_21573_().m_26567_(), before = last.put(cap, t);
                if (before != null) assertTrue(Math.hypot(before.m_123341_() - t.m_123341_(), before.m_123343_() - t.m_123343_()) <= 3.0, before + " -> " + t);
            }
        }
        for (GuardEntity cap : guards(game)) {
            if (!cap.isCaptain() || cap.m_6095_() == ModEntityTypes.TOWER_GUARD.get()) continue;
            BlockPos t = cap.m_21573_().m_26567_();
            if (cap.m_6095_() == ModEntityTypes.WALL_GUARD.get()) {
                // The ring: points one block inside the wall, every 3 blocks.
                assertTrue(Math.abs(t.m_123341_()) == 29 || Math.abs(t.m_123343_()) == 29, "wall target " + t);
            } else {
                assertTrue(Math.abs(t.m_123341_()) <= 30 && Math.abs(t.m_123343_()) <= 30, "village target " + t);
            }
            // One above the heightmap position, itself just above the column's top block (ground, or a
            // lamp post or house wall there).
            assertEquals(game.level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, t).m_123342_() + 1, t.m_123342_());
            if (cap.m_6095_() != ModEntityTypes.WALL_GUARD.get()) continue;
            // Wall members of the same cohort (within the wall) line up behind the captain, 1.5 blocks apart by id
            // order (aimed at as a block position, from where the captain stood at the member's last full AI tick).
            List<GuardEntity> file = game.level.m_45976_(GuardEntity.class, new AABB(-30, -64, -30, 30, 320, 30)).stream()
                    .filter(g -> g != cap && g.m_6095_() == cap.m_6095_() && g.getWallTeam() == cap.getWallTeam())
                    .sorted(Comparator.comparingInt(GuardEntity::m_19879_)).toList();
            for (int i = 0; i < file.size(); i++) {
                double d = flat(file.get(i).m_21573_().m_26567_(), cap.m_20185_(), cap.m_20189_());
                assertEquals(1.5 * (i + 1), d, 1.2, "member " + i + " of team " + cap.getWallTeam());
            }
        }
    }

    @Test
    void towerGuardsAtHomeGetACaptainWhoCirclesTheTowerWithTheOthersAtHisSide() {
        Main game = Main.start();
        game.run("village 0 0 40");
        game.run("tick 1");   // they start by the barracks and walk to their home (the tower centre, -22,-22)
        game.run("tick 260");   // past the 200-tick check; the captain was named at once (the barracks lie within the tower's count radius)
        List<GuardEntity> tower = guards(game).stream().filter(GuardEntity::isTowerGuard).toList();
        GuardEntity cap = tower.stream().filter(GuardEntity::isCaptain).findFirst().orElseThrow();
        assertEquals(1, tower.stream().filter(GuardEntity::isCaptain).count());
        for (int i = 0; i < 10; i++) {
            game.run("tick 20");
            // The captain's ground ring: points 3 blocks round home (its climb waits for a top Y above 0).
            assertEquals(3, flat(cap.m_21573_().m_26567_(), -21.5, -21.5), 0.75);
            // Each member aims (as a block position) 1.6 from where the captain stood at its last full AI tick, up to a tick ago.
            for (GuardEntity g : tower) {
                if (g != cap) assertEquals(1.6, flat(g.m_21573_().m_26567_(), cap.m_20185_(), cap.m_20189_()), 1.2);
            }
        }
    }

    @Test
    void aGuardOnALedgeLeapsDown() {
        Main game = Main.start();
        // A 3×3 pillar: the leap is tried on full AI ticks (every other tick), while the guard walks its last block to the edge.
        for (int y = -60; y <= -57; y++) for (int x = 49; x <= 51; x++) for (int z = 49; z <= 51; z++) game.level.m_7731_(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_(), 3);
        GuardEntity g = new GuardEntity(ModEntityTypes.VILLAGE_GUARD.get(), game.level, false);
        g.m_7678_(50.5, -56, 50.5, 0, 0);
        g.setPatrolArea(40, 60, 40, 60, Integer.MIN_VALUE);   // every patrol target is on the ground below
        g.setupGoals();
        game.level.m_7967_(g);
        double top = -56;
        for (int i = 0; i < 40; i++) {
            game.run("tick 1");
            top = Math.max(top, g.m_20186_());
        }
        assertTrue(top > -55.95, "no hop off the ledge");   // the leap's lift; walking off never rises
        assertEquals(-60, g.m_20186_(), 1e-6);
        assertTrue(g.m_20096_());
    }

    @Test
    void aGuardStuckAtALedgeLeapsThoughItsTargetIsNotLower() {
        Main game = Main.start();
        for (int y = -60; y <= -57; y++) for (int x = 49; x <= 51; x++) for (int z = 49; z <= 51; z++) game.level.m_7731_(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_(), 3);
        GuardEntity g = new GuardEntity(ModEntityTypes.VILLAGE_GUARD.get(), game.level, false);
        g.m_7678_(51.5, -56, 50.5, 0, 0);   // at the pillar's east edge
        g.m_21573_().m_26519_(60.5, -56, 50.5, 1.0);   // as high as the guard, so only being stuck starts a leap
        LeapDownGoal leap = new LeapDownGoal(g);
        boolean starts = false;
        for (int check = 0; check < 30 && !starts; check++) starts = leap.m_8036_();   // the guard stays where it is
        assertTrue(starts);
    }
}
