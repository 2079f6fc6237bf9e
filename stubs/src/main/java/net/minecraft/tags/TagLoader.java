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
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Reads every data/<ns>/tags/blocks/*.json and tags/fluids/*.json on the class path (through
 * DataPack) and puts each block and fluid into the tags that name it; tags/damage_type/*.json
 * likewise once the server has loaded the damage types. An entry is an id, "#ns:tag"
 * for another tag's members, or {"id": ..., "required": false}.
 */
public final class TagLoader {
    private TagLoader() {}

    public static void loadAll() {
        load("blocks", Registries.f_256747_, id -> ForgeRegistries.BLOCKS.getValue(id), Block::tags);
        List<Fluid> fluids = List.of(Fluids.EMPTY, Fluids.WATER, Fluids.LAVA);
        load("fluids", Registries.FLUID, id -> fluids.stream().filter(f -> f.getId().equals(id.toString())).findFirst().orElse(null),
                Fluid::tags);
    }

    public static void loadDamageTypes(Function<ResourceLocation, DamageType> lookup) {
        load("damage_type", Registries.f_268580_, lookup, DamageType::tags);
    }

    private static <T> void load(String folder, ResourceKey<? extends Registry<T>> registry,
                                 Function<ResourceLocation, T> lookup, Function<T, Set<TagKey<T>>> tagsOf) {
        Map<ResourceLocation, List<JsonElement>> raw = new LinkedHashMap<>();
        DataPack.read("tags/" + folder).forEach((id, json) -> {
            List<JsonElement> entries = new ArrayList<>();
            json.getAsJsonArray("values").forEach(entries::add);
            raw.put(id, entries);
        });
        for (ResourceLocation id : raw.keySet()) {
            TagKey<T> key = TagKey.m_203882_(registry, id);
            for (T member : members(id, raw, lookup, new HashSet<>())) tagsOf.apply(member).add(key);
        }
    }

    private static <T> Set<T> members(ResourceLocation tag, Map<ResourceLocation, List<JsonElement>> raw,
                                      Function<ResourceLocation, T> lookup, Set<ResourceLocation> seen) {
        Set<T> out = new HashSet<>();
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
                T value = lookup.apply(new ResourceLocation(ref));
                if (value != null) out.add(value);
                else if (required) throw new IllegalStateException("Tag " + tag + " names unknown " + ref);
            }
        }
        return out;
    }
}
