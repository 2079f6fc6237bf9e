// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * The data packs on the class path: every {@code data/<ns>/<kind>/<path>.json}, named
 * {@code <ns>:<path>}, read as the server reads its data at start.
 */
public final class DataPack {
    private DataPack() {}

    /** Every JSON file under data/<ns>/<kind>/ (sub-folders included), by id, in id order. */
    public static Map<ResourceLocation, JsonObject> read(String kind) {
        Map<String, URL> files = new TreeMap<>();
        try {
            for (URL root : Collections.list(DataPack.class.getClassLoader().getResources("data"))) {
                switch (root.getProtocol()) {
                    case "file" -> listDirectory(Paths.get(root.toURI()), kind, files);
                    case "jar" -> listJar(root, kind, files);
                    default -> { }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Could not list data/*/" + kind, e);
        }
        Map<ResourceLocation, JsonObject> out = new LinkedHashMap<>();
        files.forEach((id, url) -> {
            try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                out.put(new ResourceLocation(id), JsonParser.parseReader(r).getAsJsonObject());
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("Could not read " + url, e);
            }
        });
        return out;
    }

    private static void listDirectory(Path data, String kind, Map<String, URL> files) throws IOException {
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path ns : namespaces.filter(Files::isDirectory).toList()) {
                Path dir = ns.resolve(kind);
                if (!Files.isDirectory(dir)) continue;
                try (Stream<Path> walk = Files.walk(dir)) {
                    for (Path p : walk.filter(p -> p.toString().endsWith(".json")).toList()) {
                        String path = dir.relativize(p).toString().replace(java.io.File.separatorChar, '/');
                        files.putIfAbsent(ns.getFileName() + ":" + path.substring(0, path.length() - 5), p.toUri().toURL());
                    }
                }
            }
        }
    }

    private static void listJar(URL root, String kind, Map<String, URL> files) throws IOException {
        JarURLConnection conn = (JarURLConnection) root.openConnection();
        conn.setUseCaches(false);
        try (JarFile jar = conn.getJarFile()) {
            for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                String name = en.nextElement().getName();
                // data/<ns>/<kind>/<path>.json
                String[] parts = name.split("/", 4);
                if (parts.length < 4 || !parts[0].equals("data") || !name.endsWith(".json")) continue;
                String prefix = "data/" + parts[1] + "/" + kind + "/";
                if (!name.startsWith(prefix)) continue;
                String path = name.substring(prefix.length(), name.length() - 5);
                files.putIfAbsent(parts[1] + ":" + path, new URL("jar:" + conn.getJarFileURL() + "!/" + name));
            }
        }
    }

    /** Loads the data a server starts with: damage types (with their tags) into the registries, then advancements. */
    public static void load(RegistryAccess registries, ServerAdvancementManager advancements) {
        MappedRegistry<DamageType> damageTypes = new MappedRegistry<>(Registries.f_268580_);
        read("damage_type").forEach((id, json) -> damageTypes.register(ResourceKey.m_135785_(Registries.f_268580_, id),
                new DamageType(json.get("message_id").getAsString())));
        net.minecraft.tags.TagLoader.loadDamageTypes(damageTypes::m_7745_);
        registries.add(damageTypes);

        read("advancements").forEach((id, json) -> advancements.add(advancement(id, json)));
    }

    /** One advancement; the criteria keep their names from the file. */
    private static Advancement advancement(ResourceLocation id, JsonObject json) {
        Component title = null;
        if (json.has("display")) {
            JsonElement t = json.getAsJsonObject("display").get("title");
            title = t.isJsonObject() && t.getAsJsonObject().has("translate")
                    ? Component.m_237115_(t.getAsJsonObject().get("translate").getAsString())
                    : Component.m_237113_(t.isJsonObject() ? t.getAsJsonObject().get("text").getAsString() : t.getAsString());
        }
        return new Advancement(id, title, new ArrayList<>(json.getAsJsonObject("criteria").keySet()));
    }
}
