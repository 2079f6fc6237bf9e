// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.DataPack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Natural spawning, kept plain: at night, once every {@link #INTERVAL} ticks and for each player,
 * one spawn entry (picked by weight) of the forge:add_spawns biome modifiers that apply to the
 * overworld gets one try at a random surface spot {@link #MIN_DISTANCE}–{@link #MAX_DISTANCE}
 * blocks away, while fewer than {@link #CAP} mobs of its category are in the level. A group of
 * minCount..maxCount is placed around the spot; each member needs solid ground, room for its
 * height, and the type's spawn placement rule (SpawnPlacements.checkSpawnRules) to pass.
 */
public final class NaturalSpawner {
    public static final int INTERVAL = 20;
    public static final int CAP = 70;
    public static final int MIN_DISTANCE = 24;
    public static final int MAX_DISTANCE = 64;
    /** The biome tag and biome the flat overworld counts as. */
    private static final List<String> OVERWORLD_BIOMES = List.of("#minecraft:is_overworld", "minecraft:plains");

    /** One spawners entry of an add_spawns biome modifier. */
    public record SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {}

    private static List<SpawnerData> spawners;

    private NaturalSpawner() {}

    /** The spawn entries of every forge:add_spawns biome modifier on the class path that reaches the overworld. */
    public static synchronized List<SpawnerData> spawners() {
        if (spawners != null) return spawners;
        List<SpawnerData> out = new ArrayList<>();
        for (JsonObject json : DataPack.read("forge/biome_modifier").values()) {
            if (!"forge:add_spawns".equals(json.get("type").getAsString()) || !appliesToOverworld(json.get("biomes"))) continue;
            JsonElement s = json.get("spawners");
            for (JsonElement e : s.isJsonArray() ? s.getAsJsonArray().asList() : List.of(s)) {
                JsonObject o = e.getAsJsonObject();
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(o.get("type").getAsString()));
                if (type == null) continue;
                out.add(new SpawnerData(type, o.get("weight").getAsInt(), o.get("minCount").getAsInt(), o.get("maxCount").getAsInt()));
            }
        }
        spawners = List.copyOf(out);
        return spawners;
    }

    private static boolean appliesToOverworld(JsonElement biomes) {
        for (JsonElement b : biomes.isJsonArray() ? biomes.getAsJsonArray().asList() : List.of(biomes)) {
            if (OVERWORLD_BIOMES.contains(b.getAsString())) return true;
        }
        return false;
    }

    /** One level tick's share of natural spawning. */
    public static void tick(ServerLevel level) {
        if (level.m_46467_() % INTERVAL != 0 || level.m_46461_() || !level.m_46472_().equals(Level.f_46428_)) return;
        List<SpawnerData> all = spawners();
        if (all.isEmpty()) return;
        RandomSource random = level.m_213780_();
        for (ServerPlayer player : level.m_6907_()) {
            if (!player.m_6084_()) continue;
            SpawnerData data = pick(all, random);
            if (count(level, data) >= CAP) continue;
            double angle = random.m_188500_() * Math.PI * 2.0;
            double dist = MIN_DISTANCE + random.m_188500_() * (MAX_DISTANCE - MIN_DISTANCE);
            int x = (int) Math.floor(player.m_20185_() + Math.cos(angle) * dist);
            int z = (int) Math.floor(player.m_20189_() + Math.sin(angle) * dist);
            int n = data.minCount() + random.m_188503_(data.maxCount() - data.minCount() + 1);
            for (int i = 0; i < n; i++) {
                trySpawn(level, data.type(), x + (i == 0 ? 0 : random.m_188503_(7) - 3), z + (i == 0 ? 0 : random.m_188503_(7) - 3), random);
            }
        }
    }

    private static SpawnerData pick(List<SpawnerData> all, RandomSource random) {
        int total = 0;
        for (SpawnerData d : all) total += Math.max(0, d.weight());
        int r = total > 0 ? random.m_188503_(total) : 0;
        for (SpawnerData d : all) {
            r -= Math.max(0, d.weight());
            if (r < 0) return d;
        }
        return all.get(0);
    }

    private static int count(ServerLevel level, SpawnerData data) {
        int n = 0;
        for (Entity e : level.allEntities()) if (!e.m_213877_() && e.m_6095_().m_20674_() == data.type().m_20674_()) n++;
        return n;
    }

    private static void trySpawn(ServerLevel level, EntityType<?> type, int x, int z, RandomSource random) {
        SpawnPlacements.Data placement = SpawnPlacements.getData(type);
        Heightmap.Types heightmap = placement != null ? placement.heightmap() : Heightmap.Types.MOTION_BLOCKING_NO_LEAVES;
        BlockPos pos = level.m_5452_(heightmap, new BlockPos(x, 0, z));
        String where = String.format(Locale.ROOT, "%s at %d %d %d", ForgeRegistries.ENTITY_TYPES.getKey(type), x, pos.m_123342_(), z);
        if (!roomAt(level, pos, type)) return;
        if (!SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, pos, random)) {
            MinecraftServer.report("natural spawn refused by the spawn rule: " + where);
            return;
        }
        Entity e = type.m_20615_(level);
        if (e == null) return;
        e.m_7678_(x + 0.5, pos.m_123342_(), z + 0.5, random.m_188501_() * 360.0F, 0.0F);
        if (e instanceof Mob mob) mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.NATURAL, null, null);
        if (level.m_7967_(e)) MinecraftServer.report("natural spawn #" + e.m_19879_() + " " + where);
    }

    /** Solid ground under the spot and no block with collision where the body would be. */
    private static boolean roomAt(ServerLevel level, BlockPos pos, EntityType<?> type) {
        BlockState below = level.m_8055_(pos.m_7495_());
        if (below.m_60795_() || !below.m_60734_().properties().hasCollision || !below.m_60819_().m_76178_()) return false;
        for (int h = 0; h < Math.max(1, (int) Math.ceil(type.getHeight())); h++) {
            BlockState s = level.m_8055_(pos.m_6630_(h));
            if (s.m_60734_().properties().hasCollision || !s.m_60819_().m_76178_()) return false;
        }
        return true;
    }
}
