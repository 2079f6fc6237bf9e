// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.zip.GZIPInputStream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

/**
 * The structure templates known to the server, by id: data/<ns>/structures/<path>.nbt (gzip NBT)
 * read from the class path on first use.
 */
public class StructureTemplateManager {
    private final Map<ResourceLocation, Optional<StructureTemplate>> templates = new HashMap<>();

    public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
        return templates.computeIfAbsent(id, StructureTemplateManager::loadFromClassPath);
    }

    private static Optional<StructureTemplate> loadFromClassPath(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt";
        InputStream raw = StructureTemplateManager.class.getClassLoader().getResourceAsStream(path);
        if (raw == null) return Optional.empty();
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(raw))) {
            CompoundTag tag = NbtIo.read(in);
            StructureTemplate template = new StructureTemplate();
            template.load(tag);
            return Optional.of(template);
        } catch (IOException e) {
            throw new IllegalStateException("Could not read structure template " + path, e);
        }
    }
}
