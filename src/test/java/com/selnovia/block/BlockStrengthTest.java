/*
 * Each CSV row gives a block id and its expected hardness, resistance, ignite/burn odds and the
 * start of its default state text. The test finds both in the "blockinfo" output.
 */
package com.selnovia.block;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** J23 the cinnabar ores (strengths, LIT state); the peach blocks' strengths and flammability (J01, J22). */
class BlockStrengthTest {

    /**
     * Each case is named after its id column.
     */
    @ParameterizedTest(name = "{0}")
    @CsvSource({
        "cinnabar_ore, 3.0, 3.0, 0/0, [lit=false]",
        "deepslate_cinnabar_ore, 4.5, 3.0, 0/0, [lit=false]",
        "peach_log, 2.0, 2.0, 5/5, [axis=y]",
        "peach_planks, 2.0, 2.0, 5/20, ''",
        "peach_leaves, 0.2, 0.2, 30/60, [distance=",
        "peach_sapling, 0.0, 0.0, 60/100, [stage=0]",
    })
    void blockKeepsItsStrengthAndFlammability(String id, String hardness, String resistance, String odds, String state) {
        String out = Main.start().run("blockinfo selnovia:" + id);
        assertTrue(out.contains("hardness " + hardness + " resistance " + resistance + ", flammability " + odds
                + " (ignite/burn)"), out);
        // The state is matched only as a prefix after the block name. "[distance=" accepts any
        // distance, and the empty value for planks requires just the name.
        assertTrue(out.contains("default Block{selnovia:" + id + "}" + state), out);
    }
}
