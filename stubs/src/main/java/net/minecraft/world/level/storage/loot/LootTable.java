// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A loot table as data/<ns>/loot_tables/<path>.json gives it: pools, each rolled "rolls" times,
 * each roll picking one entry by weight ("minecraft:item", "minecraft:empty" or another
 * "minecraft:loot_table"); "minecraft:set_count" sets an item's count. Counts and rolls are a
 * number or a uniform {min, max} range, both ends included.
 */
public final class LootTable {
    public static final LootTable EMPTY = new LootTable(new JsonObject());

    private final JsonObject json;

    public LootTable(JsonObject json) { this.json = json; }

    /** The items of one roll; tables is how a "minecraft:loot_table" entry finds the table it names. */
    public ObjectArrayList<ItemStack> roll(RandomSource random, Function<ResourceLocation, LootTable> tables) {
        ObjectArrayList<ItemStack> out = new ObjectArrayList<>();
        if (!json.has("pools")) return out;
        for (JsonElement p : json.getAsJsonArray("pools")) {
            JsonObject pool = p.getAsJsonObject();
            List<JsonObject> entries = new ArrayList<>();
            int total = 0;
            for (JsonElement e : pool.getAsJsonArray("entries")) {
                entries.add(e.getAsJsonObject());
                total += weight(e.getAsJsonObject());
            }
            int rolls = number(pool.get("rolls"), random);
            for (int i = 0; i < rolls && total > 0; i++) {
                int pick = random.m_188503_(total);
                for (JsonObject entry : entries) {
                    pick -= weight(entry);
                    if (pick < 0) { addEntry(entry, random, tables, out); break; }
                }
            }
        }
        return out;
    }

    private static int weight(JsonObject entry) { return entry.has("weight") ? entry.get("weight").getAsInt() : 1; }

    private static void addEntry(JsonObject entry, RandomSource random, Function<ResourceLocation, LootTable> tables,
                                 List<ItemStack> out) {
        String type = entry.has("type") ? entry.get("type").getAsString() : "minecraft:item";
        switch (type) {
            case "minecraft:empty" -> { }
            case "minecraft:loot_table" -> out.addAll(tables.apply(new ResourceLocation(entry.get("name").getAsString())).roll(random, tables));
            case "minecraft:item" -> {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()));
                if (item == null) { MinecraftServer.report("loot: no item " + entry.get("name").getAsString()); return; }
                int count = 1;
                if (entry.has("functions")) {
                    for (JsonElement f : entry.getAsJsonArray("functions")) {
                        JsonObject fn = f.getAsJsonObject();
                        if (fn.get("function").getAsString().equals("minecraft:set_count")) count = number(fn.get("count"), random);
                    }
                }
                if (count > 0) out.add(new ItemStack(item, count));
            }
            default -> MinecraftServer.report("loot: entry type " + type + " not supported");
        }
    }

    /** A whole number, or a uniform pick from a {min, max} range, both ends included. */
    private static int number(JsonElement e, RandomSource random) {
        if (e == null) return 1;
        if (e.isJsonPrimitive()) return (int) Math.floor(e.getAsFloat());
        JsonObject o = e.getAsJsonObject();
        if (o.has("value")) return (int) Math.floor(o.get("value").getAsFloat());
        int min = (int) Math.floor(o.get("min").getAsFloat());
        int max = (int) Math.floor(o.get("max").getAsFloat());
        return max <= min ? min : min + random.m_188503_(max - min + 1);
    }
}
