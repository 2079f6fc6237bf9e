// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.levelgen.feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;

/** A world-generation feature with its configuration; FC is the configuration, F the feature. */
public class ConfiguredFeature<FC, F> {
    private static final Map<ResourceLocation, ConfiguredFeature<?, ?>> LOADED = new ConcurrentHashMap<>();

    private final F feature;
    private final FC config;

    public ConfiguredFeature(F feature, FC config) {
        this.feature = feature;
        this.config = config;
    }

    /** The feature read from data/<ns>/worldgen/configured_feature/<path>.json on the class path. */
    public static ConfiguredFeature<?, ?> load(ResourceLocation id) {
        return LOADED.computeIfAbsent(id, k -> {
            String file = "data/" + id.m_135827_() + "/worldgen/configured_feature/" + id.m_135815_() + ".json";
            try (InputStream in = ConfiguredFeature.class.getClassLoader().getResourceAsStream(file)) {
                if (in == null) throw new IllegalStateException("No configured feature " + id);
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                String type = json.get("type").getAsString();
                if (!type.equals("minecraft:tree")) throw new IllegalStateException("Feature type " + type + " of " + id + " is not supported");
                return new ConfiguredFeature<>(new TreeFeature(), json.getAsJsonObject("config"));
            } catch (IOException e) {
                throw new IllegalStateException("Could not read " + file, e);
            }
        });
    }

    /** Places the feature at pos; returns what was placed, or null if it did not fit. */
    public String place(LevelAccessor level, RandomSource random, BlockPos pos) {
        if (feature instanceof TreeFeature tree && config instanceof JsonObject json) return tree.place(json, level, random, pos);
        throw new IllegalStateException("Cannot place " + feature);
    }
}
