// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** The running server: its levels, tick count, scheduled tasks and advancements. */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final List<TickTask> pendingTasks = new ArrayList<>();
    private int tickCount;
    /** The registries of data-pack values (damage types), filled from data at start. */
    private final RegistryAccess registryAccess = new RegistryAccess();

    /** Starts with the data on the class path loaded: damage types and advancements. */
    public MinecraftServer() { DataPack.load(registryAccess, advancements); }

    public RegistryAccess m_206579_() { return registryAccess; }

    /** Recipes and loot, read from data after the mods registered their serializers and codecs. */
    private final RecipeManager recipes = new RecipeManager();
    private final LootDataManager lootData = new LootDataManager();

    public RecipeManager getRecipeManager() { return recipes; }

    public LootDataManager getLootData() { return lootData; }

    public void addLevel(ResourceKey<Level> key, ServerLevel level) { levels.put(key, level); }

    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }

    public Iterable<ServerLevel> m_129785_() { return levels.values(); }

    public int m_129921_() { return tickCount; }

    /** Counts one server tick. */
    public void incrementTickCount() { tickCount++; }

    /**
     * Queues a task; its tick is only when it was queued. Queued tasks run in the spare time right
     * after the current tick (and at the latest once 3 ticks old): here, after every tick.
     */
    public void m_6937_(TickTask task) { pendingTasks.add(task); }

    /** Runs every queued task in queue order, including ones they queue. */
    private void runPendingTasks() {
        while (!pendingTasks.isEmpty()) pendingTasks.remove(0).run();
    }

    public ServerAdvancementManager m_129889_() { return advancements; }

    /** One server tick: ServerTickEvent START, each level's tick, END; then the queued tasks. */
    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        incrementTickCount();
        for (ServerLevel level : levels.values()) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        runPendingTasks();
        for (Runnable r : afterTick) r.run();
    }

    private final List<Runnable> afterTick = new ArrayList<>();

    /** Runs r after every server tick (the host lets the client receive its packets there). */
    public void onTickEnd(Runnable r) { afterTick.add(r); }

    private static final List<String> REPORTS = new ArrayList<>();

    /** Notes something that happened in the game, for the console to print. */
    public static synchronized void report(String line) { REPORTS.add(line); }

    /** What was reported since the last call. */
    public static synchronized List<String> drainReports() {
        List<String> out = new ArrayList<>(REPORTS);
        REPORTS.clear();
        return out;
    }
}
