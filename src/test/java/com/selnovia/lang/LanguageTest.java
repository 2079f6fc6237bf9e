/*
 * Checks that the mod's visible text resolves through the language table. One test reads a single
 * tooltip from the console. The other gathers translation keys from the item, block, mob effect,
 * entity type and damage type registries, and built components from item tooltips, creative tab
 * titles and four advancement titles. It then asserts that every key has a translation and that no
 * component's string still shows a mod key.
 */
package com.selnovia.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.selnovia.Selnovia;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;
import org.junit.jupiter.api.Test;

/** J03: names and tooltips show text from the lang file, never bare keys. */
class LanguageTest {

    @Test
    void talismanTooltipIsGoldUseLineThenGrayDescription() {
        String out = Main.start().run("tooltip selnovia:anhe_fu");
        // Each tooltip line sits two spaces under the name line and starts with its section-sign
        // code: §6 first, then §7.
        assertTrue(out.contains("安和符 (selnovia:anhe_fu)\n  §6右键使用\n  §7获得 40 秒再生 III"), out);   // gold, gray
    }

    /** Every key the mod's names, tooltips, tabs, advancements and death messages build is in en_us.json. */
    @Test
    void everyKeyTheModBuildsResolves() {
        Main game = Main.start();
        // A TreeSet drops duplicates, such as a block key also reached through its BlockItem. It
        // also sorts the keys, so the missing list prints in a stable order.
        Set<String> keys = new TreeSet<>();
        List<Component> texts = new ArrayList<>();   // text the mod builds: a missing key shows as itself
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            if (!ours(id)) continue;
            Item item = ForgeRegistries.ITEMS.getValue(id);
            // A plain item gets "item." plus its dotted id, so selnovia:anhe_fu gives
            // "item.selnovia.anhe_fu". A BlockItem gets the block's "block." key instead.
            keys.add((item instanceof BlockItem ? "block." : "item.") + dotted(id));
            // Each item's m_7373_ gets a fresh stack and the shared texts list, so whatever lines
            // it appends are checked at the end.
            item.m_7373_(new ItemStack(item), game.level, texts, TooltipFlag.NORMAL);
        }
        for (ResourceLocation id : ForgeRegistries.BLOCKS.getKeys()) if (ours(id)) keys.add("block." + dotted(id));
        for (ResourceLocation id : ForgeRegistries.MOB_EFFECTS.getKeys()) {
            if (ours(id)) keys.add(ForgeRegistries.MOB_EFFECTS.getValue(id).getDescriptionId());
        }
        for (ResourceLocation id : ForgeRegistries.ENTITY_TYPES.getKeys()) {
            if (ours(id)) keys.add(ForgeRegistries.ENTITY_TYPES.getValue(id).getDescriptionId());
        }
        for (var e : RegistryManager.getRegistry(Registries.f_279569_).getEntries()) {
            if (ours(e.getKey())) texts.add(((CreativeModeTab) e.getValue()).m_40786_());
        }
        // Only these four advancement ids are checked. A new advancement is walked only once its
        // name is added to this list.
        for (String name : List.of("root", "daotong", "dujie", "white_corpse")) {
            texts.add(game.server.m_129889_().m_136041_(new ResourceLocation("selnovia:cultivation/" + name)).title());
        }
        // Only damage types whose msgId starts with "selnovia." count, and each gives the key
        // "death.attack." + msgId.
        for (DamageType t : game.level.m_9598_().m_175515_(Registries.f_268580_)) {
            if (t.msgId().startsWith(Selnovia.MOD_ID + ".")) keys.add("death.attack." + t.msgId());
        }

        // The floor guards against an empty walk: with nothing collected, both later asserts would
        // pass on empty lists.
        assertTrue(keys.size() + texts.size() > 250, "walked " + keys.size() + " keys and " + texts.size() + " texts");
        // A key counts as missing when the language function yields null for it.
        List<String> missing = keys.stream().filter(k -> MutableComponent.language.apply(k) == null).toList();
        assertEquals(List.of(), missing);
        assertEquals(List.of(), texts.stream().map(Component::getString).filter(s -> s.contains("selnovia.")).toList());
    }

    private static boolean ours(ResourceLocation id) { return id.m_135827_().equals(Selnovia.MOD_ID); }

    private static String dotted(ResourceLocation id) { return id.m_135827_() + "." + id.m_135815_(); }
}
