/*
 * Starts a game through the harness and checks what the mod loaded. It counts the mod's own keys
 * in each registry and checks attributes, spawn data, renderers, layers, overlays and
 * flammability. It also checks that the creative tabs print in a fixed order with fixed sizes.
 */
package com.selnovia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.selnovia.block.ModBlocks;
import com.selnovia.entity.ModEntityTypes;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;
import org.junit.jupiter.api.Test;

/** J01 and J02: the mod loads the Forge way and its creative tabs list their items in code order. */
class LoadingTest {

    /**
     * Counts only keys whose m_135827_ equals Selnovia.MOD_ID. For the keys selnovia:a,
     * minecraft:b and selnovia:c the result is 2.
     */
    private static long ours(Iterable<ResourceLocation> keys) {
        long n = 0;
        for (ResourceLocation k : keys) if (k.m_135827_().equals(Selnovia.MOD_ID)) n++;
        return n;
    }

    @Test
    void modLoadsAndFillsEveryRegistry() {
        Main game = Main.start();
        // 109 items, 6 block items and the spawn egg; 6 blocks; 26 entity types; the bleeding effect.
        assertEquals(116, ours(ForgeRegistries.ITEMS.getKeys()));
        assertEquals(6, ours(ForgeRegistries.BLOCKS.getKeys()));
        // Matches the 26 register calls in ModEntityTypes: 1 corpse, 3 guards and 22 projectiles.
        assertEquals(26, ours(ForgeRegistries.ENTITY_TYPES.getKeys()));
        assertEquals(1, ours(ForgeRegistries.MOB_EFFECTS.getKeys()));
        assertEquals(1, ours(ForgeRegistries.RECIPE_SERIALIZERS.getKeys()));
        assertEquals(8, ours(RegistryManager.getRegistry(Registries.f_279569_).getKeys()));
        assertEquals(2, ours(RegistryManager.getRegistry(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS).getKeys()));
        // Only the four living types need default attributes; the projectiles are left out.
        for (EntityType<?> t : List.of(ModEntityTypes.WHITE_CORPSE.get(), ModEntityTypes.TOWER_GUARD.get(),
                ModEntityTypes.VILLAGE_GUARD.get(), ModEntityTypes.WALL_GUARD.get())) {
            assertNotNull(DefaultAttributes.getSupplier(t), t.toString());
        }
        // The white corpse is the only type checked for spawn placement data.
        assertNotNull(SpawnPlacements.getData(ModEntityTypes.WHITE_CORPSE.get()));
        // Every one of the 26 types, projectiles included, must have a client renderer.
        assertEquals(26, game.loader.renderers().getRenderers().keySet().stream()
                .filter(t -> ForgeRegistries.ENTITY_TYPES.getKey(t).m_135827_().equals(Selnovia.MOD_ID)).count());
        assertEquals(2, game.loader.layers().getLayerDefinitions().size());
        assertEquals(3, game.loader.overlays().getOverlays().size());
        // ModBlocks.init runs at common setup, after registration, so the peach blocks are flammable.
        FireBlock fire = (FireBlock) Blocks.f_50083_;
        // These ignite odds are the first half of the 5/5 and 60/100 pairs that BlockStrengthTest
        // reads for the log and the sapling.
        assertEquals(5, fire.getIgniteOdds(ModBlocks.PEACH_LOG.get()));
        assertEquals(60, fire.getIgniteOdds(ModBlocks.PEACH_SAPLING.get()));
    }

    @Test
    void tabsListTheirItemsInCodeOrder() {
        String out = Main.start().run("tabs");
        // The groups capture the tab path, its title, its icon, its item count and its first item.
        Matcher m = Pattern.compile("tab selnovia:(\\w+) \"([^\"]+)\" icon (\\S+) \\((\\d+)\\): (\\S+),?").matcher(out);
        StringBuilder seen = new StringBuilder();
        while (m.find()) seen.append(m.group(1)).append('=').append(m.group(4)).append(' ');
        // The counts sum to 6+3+7+22+61+12+4+1 = 116, the same as the item total checked above.
        assertEquals("materials=6 pills=3 artifacts=7 attack=22 support=61 utility=12 nature=4 mobs=1 ", seen.toString());
        // Pins the first two items of the materials tab, in code order, together with its title
        // and icon.
        assertTrue(out.contains("tab selnovia:materials \"道教材料\" icon selnovia:cinnabar_powder (6): selnovia:cinnabar_powder, selnovia:yellow_paper,"), out);
        assertTrue(out.contains("tab selnovia:mobs \"怪物刷怪蛋\" icon selnovia:white_corpse_spawn_egg (1): selnovia:white_corpse_spawn_egg"), out);
    }
}
