// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.tags;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.function.Function;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Reads every data/<ns>/tags/blocks/*.json and tags/fluids/*.json on the class path and puts each
 * block and fluid into the tags that name it. An entry is an id, "#ns:tag" for another tag's
 * members, or {"id": ..., "required": false}; "replace": true drops what earlier files added.
 */
public final class TagLoader {
    private TagLoader() {}

    public static void loadAll() {
        load("blocks", Registries.f_256747_, id -> ForgeRegistries.BLOCKS.getValue(id), Block::tags);
        List<Fluid> fluids = List.of(Fluids.EMPTY, Fluids.WATER, Fluids.LAVA);
        load("fluids", Registries.FLUID, id -> fluids.stream().filter(f -> f.getId().equals(id.toString())).findFirst().orElse(null),
                Fluid::tags);
    }

    private static <T> void load(String folder, ResourceKey<? extends Registry<T>> registry,
                                 Function<ResourceLocation, T> lookup, Function<T, Set<TagKey<T>>> tagsOf) {
        Map<ResourceLocation, List<JsonElement>> raw = new LinkedHashMap<>();
        try {
            for (Map.Entry<String, List<URL>> file : files(folder).entrySet()) for (URL url : file.getValue()) {
                String name = file.getKey();
                int slash = name.indexOf('/');
                String path = name.substring(slash + ("/tags/" + folder + "/").length(), name.length() - ".json".length());
                ResourceLocation id = new ResourceLocation(name.substring(0, slash), path);
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                    List<JsonElement> entries = raw.computeIfAbsent(id, k -> new ArrayList<>());
                    if (json.has("replace") && json.get("replace").getAsBoolean()) entries.clear();
                    json.getAsJsonArray("values").forEach(entries::add);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the " + folder + " tags", e);
        }
        for (ResourceLocation id : raw.keySet()) {
            TagKey<T> key = TagKey.m_203882_(registry, id);
            for (T member : members(id, raw, lookup, new HashSet<>())) tagsOf.apply(member).add(key);
        }
    }

    /** Every "<ns>/tags/<folder>/....json" under data/ in class-path folders and jars, with their URLs. */
    private static Map<String, List<URL>> files(String folder) throws IOException, URISyntaxException {
        Map<String, List<URL>> out = new TreeMap<>();
        for (URL root : Collections.list(TagLoader.class.getClassLoader().getResources("data"))) {
            if ("file".equals(root.getProtocol())) {
                Path dir = Path.of(root.toURI());
                try (Stream<Path> all = Files.walk(dir)) {
                    for (Path f : all.toList()) {
                        String rel = dir.relativize(f).toString().replace('\\', '/');
                        if (isTagFile(rel, folder)) out.computeIfAbsent(rel, k -> new ArrayList<>()).add(f.toUri().toURL());
                    }
                }
            } else if (root.openConnection() instanceof JarURLConnection jar) {
                try (JarFile jf = new JarFile(new File(jar.getJarFileURL().toURI()))) {
                    for (JarEntry e : Collections.list(jf.entries())) {
                        String rel = e.getName().startsWith("data/") ? e.getName().substring(5) : "";
                        if (isTagFile(rel, folder)) out.computeIfAbsent(rel, k -> new ArrayList<>()).add(new URL("jar:" + jar.getJarFileURL() + "!/" + e.getName()));
                    }
                }
            }
        }
        return out;
    }

    private static boolean isTagFile(String rel, String folder) {
        int slash = rel.indexOf('/');
        return slash > 0 && rel.startsWith("/tags/" + folder + "/", slash) && rel.endsWith(".json");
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
