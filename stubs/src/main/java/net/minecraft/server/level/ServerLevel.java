// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** The server's copy of a dimension: saved data, structure templates, chunks and weather. */
public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final StructureTemplateManager structureManager;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private int clearWeatherTime;
    private int rainTime;

    /** A level whose saved data lives in worldFolder/data. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, RegistryAccess registryAccess,
                       StructureTemplateManager structureManager, java.nio.file.Path worldFolder) {
        super(dimension, false);
        this.server = server;
        this.registryAccess = registryAccess;
        this.structureManager = structureManager;
        this.dataStorage = new DimensionDataStorage(worldFolder.resolve("data"));
        registryAccess.add(net.minecraft.world.level.levelgen.structure.Structure.newRegistry());
    }

    public MinecraftServer m_7654_() { return server; }

    /** One game tick: time moves on, every entity ticks, and removed ones leave the level. */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
        net.minecraft.world.level.NaturalSpawner.tick(this);
        tickWeather();
        for (ServerPlayer p : m_6907_()) {
            forRandomBlocks(p.m_20183_(), RANDOM_TICK_RADIUS, f_46441_, (pos, state) -> {
                if (state.m_60734_().isRandomlyTicking(state)) state.m_60734_().randomTick(state, this, pos, f_46441_);
            });
        }
    }

    /** How far (in columns) from each player blocks get random ticks. */
    public static final int RANDOM_TICK_RADIUS = 8;

    /** The weather's time runs down; rain stops when its time is up. */
    private void tickWeather() {
        if (raining) {
            if (rainTime > 0 && --rainTime == 0) {
                raining = false;
                thundering = false;
                MinecraftServer.report("weather: the rain stops");
            }
        } else if (clearWeatherTime > 0) {
            clearWeatherTime--;
        }
    }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    public StructureTemplateManager m_215082_() { return structureManager; }

    private Difficulty difficulty = Difficulty.NORMAL;

    /** The difficulty that applies at the position: the level's difficulty. */
    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance(difficulty);
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !e.m_213877_()) out.add(p);
        return out;
    }

    /** The chunk at chunk coordinates (x, z), made on first use. */
    public LevelChunk chunkAt(int x, int z) {
        return chunks.computeIfAbsent(ChunkPos.m_45589_(x, z), k -> new LevelChunk(new ChunkPos(x, z)));
    }

    /**
     * Sends particles to the players that can see them; returns how many players were sent
     * them.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        // count 0 sends one particle whose offsets are its velocity; otherwise count particles spread by the offsets
        MinecraftServer.report(String.format(Locale.ROOT, "particles %s x%d at %.2f %.2f %.2f %s %.2f %.2f %.2f speed %.2f",
                particleName(particle), count, x, y, z, count == 0 ? "moving" : "spread", dx, dy, dz, speed));
        return m_6907_().size();
    }

    /**
     * Sets the weather: clear for clearTime ticks, or rain (and thunder) as the flags say for
     * rainTime ticks. While clearTime is above 0 the weather stays clear, whatever the flags.
     */
    public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) {
        this.clearWeatherTime = clearTime;
        this.rainTime = rainTime;
        this.raining = clearTime <= 0 && raining;
        this.thundering = clearTime <= 0 && thundering;
        MinecraftServer.report("weather: " + weather());
    }

    /** The weather as the console prints it. */
    public String weather() {
        return raining ? (thundering ? "thunder" : "rain") + " for " + rainTime + " ticks"
                : "clear for " + clearWeatherTime + " ticks";
    }

}
