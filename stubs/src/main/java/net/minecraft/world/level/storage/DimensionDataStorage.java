// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** The saved data of one level, by name. Saved tags wait here until their data is first asked for. */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> stored = new HashMap<>();

    /** The data under the name: loaded from its stored tag if any, otherwise newly created. */
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        @SuppressWarnings("unchecked") T existing = (T) cache.get(name);
        if (existing != null) return existing;
        CompoundTag tag = stored.remove(name);
        T data = tag != null ? load.apply(tag) : create.get();
        cache.put(name, data);
        return data;
    }

    /** The data under the name if it has been loaded or created, else null. */
    public SavedData get(String name) {
        return cache.get(name);
    }

    /** Keeps a saved tag for the name, read when the data is first asked for. */
    public void putStored(String name, CompoundTag tag) {
        stored.put(name, tag);
    }

    /** Writes every dirty data to its tag and clears its dirty flag. */
    public Map<String, CompoundTag> saveDirty() {
        Map<String, CompoundTag> out = new HashMap<>();
        for (Map.Entry<String, SavedData> e : cache.entrySet()) {
            if (e.getValue().isDirty()) {
                out.put(e.getKey(), e.getValue().m_7176_(new CompoundTag()));
                e.getValue().setDirty(false);
            }
        }
        return out;
    }
}
