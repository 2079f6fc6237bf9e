package com.selnovia.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.selnovia.entity.GuardEntity;
import com.selnovia.entity.ModEntityTypes;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** J28: a village chunk's first load fortifies it; saved data keeps it from being built twice; daily refill; arrows. */
class VillageDefenseTest {
    /** The flat world's grass top. */
    static final int GROUND = -61;

    static List<GuardEntity> guards(Main game) {
        return game.level.m_45976_(GuardEntity.class, new AABB(-200, -64, -200, 200, 320, 200));
    }

    /** Guard counts by kind ("tower_guard=14") and their captains ("tower_guard captains=2"). */
    static Map<String, Integer> census(Main game) {
        Map<String, Integer> n = new TreeMap<>();
        for (GuardEntity g : guards(game)) {
            String kind = ForgeRegistries.ENTITY_TYPES.getKey(g.m_6095_()).m_135815_();
            n.merge(kind, 1, Integer::sum);
            if (g.isCaptain()) n.merge(kind + " captains", 1, Integer::sum);
        }
        return n;
    }

    static BlockState at(Main game, int x, int y, int z) {
        return game.level.m_8055_(new BlockPos(x, y, z));
    }

    static boolean isWallStone(BlockState s) {
        return s.m_60713_(Blocks.f_50069_) || s.m_60713_(Blocks.f_50652_) || s.m_60713_(Blocks.f_50222_) || s.m_60713_(Blocks.f_50223_);
    }

    static Main village(Main game, int size) {
        assertTrue(game.run("village 0 0 " + size).contains("(full)"));
        game.run("tick 1");
        return game;
    }

    @ParameterizedTest
    @CsvSource({
            // size, towers, then the guards: tower (per tower halved when two), village, wall (2 teams × per tower), tower captains
            "64, 2, 14, 15, 60, 0",
            "40, 1, 10, 10, 20, 1"})
    void villageCommandBuildsWallsGatesTowersBarracksAndGuards(int size, int towers, int tower, int village, int wall, int towerCaptains) {
        Main game = village(Main.start(), size);
        int w = size / 2 + 10;   // the wall runs 10 outside the structure box
        int stones = 0;
        for (int i = -w; i <= w; i++) {
            for (int[] c : new int[][]{{i, -w}, {i, w}, {-w, i}, {w, i}}) if (isWallStone(at(game, c[0], GROUND, c[1]))) stones++;
        }
        assertEquals(4 * (2 * w + 1 - 3), stones);   // every column but the 3-wide gates (corners counted twice)
        for (int[] gate : new int[][]{{0, -w}, {0, w}, {-w, 0}, {w, 0}}) {
            BlockState door = at(game, gate[0], GROUND + 1, gate[1]);   // stands on the ground
            assertTrue(door.m_60734_() instanceof DoorBlock, "gate at " + gate[0] + "," + gate[1] + ": " + door);
            assertEquals(DoubleBlockHalf.LOWER, door.m_61143_(DoorBlock.f_52730_));
            assertFalse(door.m_61143_(DoorBlock.f_52727_));
        }
        // Watchtowers: the template's plank platform 6 above the ground, 8 inside a wall corner.
        int platforms = 0;
        for (int[] c : new int[][]{{-w + 8, -w + 8}, {w - 8, w - 8}}) if (at(game, c[0], GROUND + 6, c[1]).m_60713_(Blocks.OAK_PLANKS)) platforms++;
        assertEquals(towers, platforms);
        // Tower guards start round the barracks, standing on its floor and walls, not inside them.
        for (GuardEntity g : guards(game)) {
            if (g.isTowerGuard()) for (double up : new double[]{0.5, 1.5}) assertFalse(game.level.m_8055_(BlockPos.m_274561_(g.m_20185_(), g.m_20186_() + up, g.m_20189_())).m_60734_().properties().hasCollision, "guard in a block");
        }
        // Barracks: one chest, its loot table rolled when read.
        RandomizableContainerBlockEntity chest = null;
        for (int x = -w; x <= w && chest == null; x++) {
            for (int z = -w; z <= w && chest == null; z++) {
                BlockEntity be = game.level.m_7702_(new BlockPos(x, GROUND + 1, z));
                if (be instanceof RandomizableContainerBlockEntity c) chest = c;
            }
        }
        assertNotNull(chest);
        assertTrue(chest.getItems().stream().anyMatch(s -> !s.m_41619_()));
        // The roads reach the barracks: its floor is paved under the centre (4, 3; the chest is 7, 1 in from the corner).
        assertTrue(game.level.m_8055_(chest.getBlockPos().m_7918_(-3, -1, 2)).m_60713_(Blocks.f_50652_), "no road to the barracks");
        // Lamp posts: a fence post with a lantern hanging under an arm.
        boolean lamp = false;
        for (int x = -w; x <= w; x++) {
            for (int z = -w; z <= w; z++) {
                BlockState s = at(game, x, GROUND + 2, z);
                if (s.m_60713_(Blocks.f_50681_) && s.m_61143_(LanternBlock.f_153459_)) lamp = true;
            }
        }
        assertTrue(lamp);
        // Captains at once for the village and each wall team; tower guards start at the barracks, so
        // theirs is chosen at once only where that lies within the tower's count radius, else once they are home (PatrolTest).
        Map<String, Integer> n = census(game);
        assertEquals(towerCaptains, n.getOrDefault("tower_guard captains", 0));
        n.remove("tower_guard captains");
        assertEquals(Map.of("tower_guard", tower, "village_guard", village, "wall_guard", wall,
                "village_guard captains", 1, "wall_guard captains", 2 * towers), n);
    }

    @Test
    void aTowerSpotMostlyUnderWaterIsSkipped() {
        Main game = Main.start();
        for (int x = -27; x <= -17; x++) {
            for (int z = -27; z <= -17; z++) game.level.m_7731_(new BlockPos(x, GROUND, z), Blocks.f_49990_.m_49966_(), 3);
        }
        village(game, 40);   // the first corner is under water: the tower stands at the second
        assertFalse(at(game, -22, GROUND + 6, -22).m_60713_(Blocks.OAK_PLANKS));
        assertTrue(at(game, 22, GROUND + 6, 22).m_60713_(Blocks.OAK_PLANKS));
    }

    @Test
    void aLoadedAgainOrSavedVillageIsNotBuiltTwice(@org.junit.jupiter.api.io.TempDir Path world) throws Exception {
        Main game = village(Main.start(world), 40);
        game.level.m_7731_(new BlockPos(-30, GROUND, -30), Blocks.f_50016_.m_49966_(), 3);
        Map<String, Integer> before = census(game);
        assertTrue(village(game, 40).level.m_8055_(new BlockPos(-30, GROUND, -30)).m_60795_());   // loaded again
        assertEquals(before, census(game));
        game.save();
        assertTrue(Files.exists(world.resolve("data/selnovia_village_defense.dat")));

        Main again = village(Main.start(world), 40);   // the same save: processed, so nothing is built
        assertFalse(isWallStone(at(again, -30, GROUND, -29)));
        assertEquals(Map.of(), census(again));
        assertEquals(1, VillageDefenseSavedData.get(again.level).patrolVillages.size());
    }

    @Test
    void missingGuardsComeBackNextDayWithACaptain() {
        Main game = village(Main.start(), 40);
        for (GuardEntity g : guards(game)) {
            if (g.m_6095_() == ModEntityTypes.VILLAGE_GUARD.get() && (g.isCaptain() || g.m_19879_() % 2 == 0)) g.m_146870_();
        }
        assertEquals(null, census(game).get("village_guard captains"));
        game.run("tick 1");   // the day the village was registered: nothing refills
        assertTrue(census(game).get("village_guard") < 10);
        VillageDefenseSavedData.get(game.level).patrolVillages.forEach(v -> v.lastDay--);   // as if registered a day earlier
        game.run("tick " + (200 - game.level.m_46467_() % 200));   // the refill, then a 200-tick captain check
        assertEquals(10, census(game).get("village_guard"));
        assertEquals(1, census(game).get("village_guard captains"));
    }

    @Test
    void aTowersLostWallGuardsComeBackThoughTheOtherTowersShareTheWall() {
        Main game = village(Main.start(), 64);   // two towers, 30 wall guards each
        GuardEntity first = guards(game).stream().filter(g -> g.m_6095_() == ModEntityTypes.WALL_GUARD.get()).findFirst().orElseThrow();
        for (GuardEntity g : guards(game)) {
            if (g.m_6095_() == first.m_6095_() && g.getHomeX() == first.getHomeX() && g.getHomeZ() == first.getHomeZ()) g.m_146870_();
        }
        VillageDefenseSavedData.get(game.level).wallGuardTowers.forEach(t -> t.lastDay--);   // as if registered a day earlier
        game.run("tick 1");
        assertEquals(60, census(game).get("wall_guard"));
    }

    @Test
    void aVillageInAWorldOpenedLaterInTheSameGameIsFortifiedToo() {
        village(Main.start(), 40);
        Main later = village(Main.start(), 40);   // another world: structures of its own registry
        assertTrue(isWallStone(at(later, -30, GROUND, -29)));
    }

    @Test
    void guardArrowsPassVillagersButOthersHitThem() {
        Main game = village(Main.start(), 40);
        GuardEntity guard = guards(game).get(0);
        for (boolean fromGuard : new boolean[]{true, false}) {
            Villager villager = EntityType.VILLAGER.m_20615_(game.level);
            double x = fromGuard ? 100.5 : 110.5;
            villager.m_6034_(x, GROUND + 1, 100.5);
            game.level.m_7967_(villager);
            Arrow arrow = new Arrow(EntityType.ARROW, game.level);
            arrow.m_6034_(x, GROUND + 2, 95.5);
            if (fromGuard) arrow.setOwner(guard); else arrow.setOwner(game.player);
            arrow.m_6686_(0, 0, 1, 1.5f, 0);
            game.level.m_7967_(arrow);
            game.run("tick 10");
            assertEquals(fromGuard, villager.m_21223_() == villager.m_21233_(), "from guard " + fromGuard);
        }
    }
}
