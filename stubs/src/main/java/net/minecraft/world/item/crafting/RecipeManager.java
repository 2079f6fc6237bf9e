// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.item.crafting;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.DataPack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** The recipes of data/<ns>/recipes, each built by the RecipeSerializer registered under its "type". */
public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /** Reads the data; the recipe serializers must be registered by then. */
    public RecipeManager() {
        DataPack.read("recipes").forEach((id, json) -> {
            String type = json.has("type") ? json.get("type").getAsString() : "";
            RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(type));
            if (serializer == null) MinecraftServer.report("recipe " + id + " not loaded: no serializer " + type);
            else recipes.put(id, serializer.m_6729_(id, json));
        });
    }

    /** The first recipe of this type, in id order, that matches the container. */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (Recipe<?> r : recipes.values()) {
            if (r.m_6671_() == type && ((T) r).matches(container, level)) return Optional.of((T) r);
        }
        return Optional.empty();
    }

}
