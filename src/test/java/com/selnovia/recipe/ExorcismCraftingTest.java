package com.selnovia.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnovia.item.ModItems;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** J19: yellow paper with at least three cinnabar powder right of it crafts one exorcism talisman. */
class ExorcismCraftingTest {
    private static final String P = "selnovia:yellow_paper", C = "selnovia:cinnabar_powder";

    /** Paper and powder go in the middle row; 1 paper and 3 powder are used, the rest stays in its slot. */
    @ParameterizedTest
    @CsvSource({"1, 3, grid - - -", "1, 5, grid - selnovia:cinnabar_powder*2 -", "1, 64, grid - selnovia:cinnabar_powder*61 -",
            "2, 3, grid selnovia:yellow_paper*1 - -"})
    void paperAndPowderMakeOneTalisman(int paper, int powder, String middleRowAfter) {
        Main game = Main.start();
        String out = game.run("craft - - - " + P + "*" + paper + " " + C + "*" + powder + " - - - -");
        assertTrue(out.contains("crafted 1 selnovia:exorcism_talisman (recipe selnovia:exorcism_talisman)"), out);
        assertTrue(out.contains("grid - - -\n" + middleRowAfter + "\ngrid - - -"), out);
        assertEquals(1, count(game, ModItems.EXORCISM_TALISMAN.get()));
    }

    /** The recipe's rules: powder directly right of the paper in the same row, one stack of >= 3, nothing else. */
    @ParameterizedTest
    @CsvSource({
            "- - - " + P + " " + C + "*2 - - - -",   // two powder are too few
            "- - " + P + " " + C + "*3 - - - - -",   // slots 2 and 3 are adjacent but in two rows
            "- - - " + C + "*3 " + P + " - - - -",   // powder left of the paper
            "- - - " + P + " - " + C + "*3 - - -",   // a gap between them
            P + " " + C + "*3 - " + P + " - - - - -", // a second paper
            "- - - " + P + " " + C + "*3 - - - minecraft:bread"})
    void otherGridsMakeNothing(String slots) {
        Main game = Main.start();
        assertTrue(game.run("craft " + slots).contains("no recipe matches"));
        assertEquals(0, count(game, ModItems.EXORCISM_TALISMAN.get()));
    }

    private static int count(Main game, Item item) {
        Inventory inv = game.player.m_150109_();
        int n = 0;
        for (int i = 0; i < inv.m_6643_(); i++) if (inv.m_8020_(i).m_150930_(item)) n += inv.m_8020_(i).m_41613_();
        return n;
    }
}
