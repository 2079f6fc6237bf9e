// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.tags;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import com.google.gson.JsonElement;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.DataPack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Reads every data/<ns>/tags/blocks/*.json and tags/fluids/*.json on the class path (through
 * DataPack) and puts each block and fluid into the tags that name it (the server's damage types get
 * theirs from tags/damage_type as it starts). An entry is an id, "#ns:tag" for another tag's
 * members, or {"id": ..., "required": false}.
 */
public final class TagLoader {
    private TagLoader() {}

    public static void loadAll() {
        load("blocks", Registries.f_256747_, id -> ForgeRegistries.BLOCKS.getValue(id), Block::tags);
        List<Fluid> fluids = List.of(Fluids.EMPTY, Fluids.WATER, Fluids.LAVA);
        load("fluids", Registries.FLUID, id -> fluids.stream().filter(f -> f.getId().equals(id.toString())).findFirst().orElse(null),
                Fluid::tags);
    }

    /** The tags of tags/folder for the registry's entries: lookup finds an entry (or null), tagsOf its tag set. */
    public static <T, V> void load(String folder, ResourceKey<? extends Registry<T>> registry,
                                   Function<ResourceLocation, V> lookup, Function<V, Set<TagKey<T>>> tagsOf) {
        Map<ResourceLocation, List<JsonElement>> raw = new LinkedHashMap<>();
        DataPack.read("tags/" + folder).forEach((id, json) -> {
            List<JsonElement> entries = new ArrayList<>();
            json.getAsJsonArray("values").forEach(entries::add);
            raw.put(id, entries);
        });
        for (ResourceLocation id : raw.keySet()) {
            TagKey<T> key = TagKey.m_203882_(registry, id);
            for (V member : members(id, raw, lookup, new HashSet<>())) tagsOf.apply(member).add(key);
        }
    }

    private static <V> Set<V> members(ResourceLocation tag, Map<ResourceLocation, List<JsonElement>> raw,
                                      Function<ResourceLocation, V> lookup, Set<ResourceLocation> seen) {
        Set<V> out = new HashSet<>();
        if (!seen.add(tag)) return out;
        for (JsonElement e : raw.getOrDefault(tag, List.of())) {
            boolean required = !e.isJsonObject() || !e.getAsJsonObject().has("required")
                    || e.getAsJsonObject().get("required").getAsBoolean();
            String ref = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
            if (ref.startsWith("#")) {
                ResourceLocation inner = new ResourceLocation(ref.substring(1));
                if (!raw.containsKey(inner) && required) throw new IllegalStateException("Tag " + tag + " names missing tag " + ref);
                out.addAll(members(inner, raw, lookup, seen));
            } else {
                V value = lookup.apply(new ResourceLocation(ref));
                if (value != null) out.add(value);
                else if (required) throw new IllegalStateException("Tag " + tag + " names unknown " + ref);
            }
        }
        return out;
    }
}
