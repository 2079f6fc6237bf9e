// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.storage.loot;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.DataPack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;

/**
 * The loot tables (data/<ns>/loot_tables) and Forge's global loot modifiers: the ids listed in
 * forge:global_loot_modifiers, each read from data/<ns>/loot_modifiers/<path>.json through the
 * codec registered under its "type". A roll applies the modifiers in list order.
 */
public final class LootDataManager {
    private static final ResourceLocation GLOBAL_LIST = new ResourceLocation("forge", "global_loot_modifiers");

    private final Map<ResourceLocation, LootTable> tables = new LinkedHashMap<>();
    private final Map<ResourceLocation, IGlobalLootModifier> modifiers = new LinkedHashMap<>();

    /** Reads the data; the loot-modifier codecs must be registered by then. */
    public LootDataManager() {
        DataPack.read("loot_tables").forEach((id, json) -> tables.put(id, new LootTable(json)));
        Map<ResourceLocation, JsonObject> files = DataPack.read("loot_modifiers");
        JsonObject list = files.get(GLOBAL_LIST);
        if (list == null) return;
        for (JsonElement e : list.getAsJsonArray("entries")) {
            ResourceLocation id = new ResourceLocation(e.getAsString());
            DataResult<? extends IGlobalLootModifier> r = decode(id, files.get(id));
            if (r.isSuccess()) modifiers.put(id, r.getOrThrow());
            else MinecraftServer.report("loot modifier " + id + " not loaded: " + r.error().get());
        }
    }

    private static DataResult<? extends IGlobalLootModifier> decode(ResourceLocation id, JsonObject json) {
        if (json == null) return DataResult.error("no file data/" + id.m_135827_() + "/loot_modifiers/" + id.m_135815_() + ".json");
        if (!json.has("type")) return DataResult.error("no type");
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        Codec<? extends IGlobalLootModifier> codec =
                RegistryManager.getRegistry(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS).getValue(type);
        if (codec == null) return DataResult.error("no loot modifier codec " + type);
        return codec.parse(json);
    }

    /** The table with this id; a table no data defines (vanilla ones such as minecraft:chests/*) is empty. */
    public LootTable getLootTable(ResourceLocation id) { return tables.getOrDefault(id, LootTable.EMPTY); }

    /** Rolls the table, then lets every global loot modifier change the items, with a context naming the table. */
    public ObjectArrayList<ItemStack> roll(ResourceLocation table, RandomSource random) {
        ObjectArrayList<ItemStack> items = getLootTable(table).roll(random, this::getLootTable);
        LootContext context = new LootContext(random, table);
        for (IGlobalLootModifier m : modifiers.values()) items = m.apply(items, context);
        return items;
    }
}
