// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/**
 * One dimension: blocks (a map from position to state, air where nothing is set), block entities,
 * entities, time, weather and a random source.
 */
public abstract class Level implements LevelAccessor {
    /** The overworld's dimension key. */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(
            ResourceKey.m_135788_(new ResourceLocation("minecraft", "dimension")),
            new ResourceLocation("minecraft", "overworld"));

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();

    private final ResourceKey<Level> dimension;
    /** Columns keyed by packed (x, z); each maps y to the state stored there. */
    private final Map<Long, TreeMap<Integer, BlockState>> columns = new HashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private DamageSources damageSources;
    protected RegistryAccess registryAccess = new RegistryAccess();
    protected long gameTime;
    protected long dayTime;
    protected boolean raining;
    protected boolean thundering;
    private int minBuildHeight = -64;
    private int height = 384;
    /** Flat-world layers from the bottom up (bedrock, dirt, dirt, grass); empty for a void level. */
    private List<BlockState> flatLayers = List.of();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }

    @Override
    public boolean m_5776_() { return f_46443_; }

    @Override
    public RandomSource m_213780_() { return f_46441_; }

    public RegistryAccess m_9598_() { return registryAccess; }

    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources(registryAccess);
        return damageSources;
    }

    // ---------------------------------------------------------------- time and weather

    @Override
    public long m_46467_() { return gameTime; }

    public long m_46468_() { return dayTime; }

    public void setDayTime(long time) { this.dayTime = time; }

    /**
     * Day while the sky darkening is below 4 (the overworld, the only dimension here, has no fixed
     * time): in clear weather from about 23460 to about 12540, in rain from about 23990 to about
     * 12010, in a thunderstorm never.
     */
    public boolean m_46461_() { return skyDarken() < 4; }

    /**
     * The sky darkening, 0 to 11: the light from the sun's angle, dimmed by 5/16 at full rain and
     * again at full thunder. The rain and thunder levels are 1 while it rains or thunders, 0
     * otherwise (the host's fading in and out over 100 ticks is left out).
     */
    private int skyDarken() {
        double d = dayTime / 24000.0 - 0.25;
        d -= Math.floor(d);
        // The sun's angle as a fraction of a turn: 0 at noon (day time 6000), 0.5 at midnight.
        double angle = (d * 2.0 + (0.5 - Math.cos(d * Math.PI) / 2.0)) / 3.0;
        double light = 0.5 + 2.0 * Math.max(-0.25, Math.min(0.25, Math.cos(angle * 2.0 * Math.PI)));
        double rain = raining ? 1.0 : 0.0, thunder = raining && thundering ? 1.0 : 0.0;
        light *= (1.0 - rain * 5.0 / 16.0) * (1.0 - thunder * 5.0 / 16.0);
        return (int) ((1.0 - light) * 11.0);
    }

    // ---------------------------------------------------------------- blocks

    @Override
    public int m_141937_() { return minBuildHeight; }

    @Override
    public int m_151558_() { return minBuildHeight + height; }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_();
    }

    /** Makes this a flat world: the given layers fill every column from the bottom up. */
    public void setFlatLayers(List<BlockState> layers) { this.flatLayers = List.copyOf(layers); }

    private TreeMap<Integer, BlockState> column(long key) {
        return columns.computeIfAbsent(key, k -> {
            TreeMap<Integer, BlockState> col = new TreeMap<>();
            for (int i = 0; i < flatLayers.size(); i++) col.put(minBuildHeight + i, flatLayers.get(i));
            return col;
        });
    }

    private static long columnKey(int x, int z) {
        return (long) x << 32 | z & 0xFFFFFFFFL;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        TreeMap<Integer, BlockState> col = columns.get(columnKey(pos.m_123341_(), pos.m_123343_()));
        int layer = pos.m_123342_() - minBuildHeight;
        BlockState s = col != null ? col.get(pos.m_123342_())
                : layer >= 0 && layer < flatLayers.size() ? flatLayers.get(layer) : null;
        return s != null ? s : Blocks.f_50016_.m_49966_();
    }

    /**
     * Stores the state (air clears the position); false outside the build height. Unless flags
     * hold 16, each neighbour that may no longer stay there (m_7898_) breaks; nothing drops, as
     * the mod ships no block loot tables.
     */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) return false;
        long ck = columnKey(pos.m_123341_(), pos.m_123343_());
        BlockState old = m_8055_(pos);
        if (state.m_60795_()) {
            column(ck).remove(pos.m_123342_());
        } else {
            column(ck).put(pos.m_123342_(), state);
        }
        long bk = BlockPos.m_121882_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        if (old.m_60734_() != state.m_60734_()) blockEntities.remove(bk);
        BlockEntity be = blockEntities.get(bk);
        if (be == null && state.m_60734_() instanceof EntityBlock eb) setBlockEntity(eb.newBlockEntity(pos, state));
        if ((flags & 16) == 0 && old != state) for (Direction d : Direction.values()) {
            BlockPos n = pos.m_121945_(d);
            BlockState there = m_8055_(n);
            if (there.m_60795_() || there.m_60734_().m_7898_(there, this, n)) continue;
            m_7731_(n, Blocks.f_50016_.m_49966_(), 3);
            MinecraftServer.report(there.m_60734_().getId() + " at " + n + " cannot stay: broken");
        }
        return true;
    }

    /**
     * Random picks for random and display ticks: for each column within radius of the centre, one
     * position from the bottom of the world up to just above the column's top block.
     */
    public void forRandomBlocks(BlockPos center, int radius, RandomSource random, BiConsumer<BlockPos, BlockState> action) {
        for (int x = center.m_123341_() - radius; x <= center.m_123341_() + radius; x++) {
            for (int z = center.m_123343_() - radius; z <= center.m_123343_() + radius; z++) {
                TreeMap<Integer, BlockState> col = columns.get(columnKey(x, z));
                int top = col != null ? (col.isEmpty() ? minBuildHeight - 1 : col.lastKey())
                        : minBuildHeight + flatLayers.size() - 1;
                BlockPos pos = new BlockPos(x, minBuildHeight + random.m_188503_(top + 2 - minBuildHeight), z);
                action.accept(pos, m_8055_(pos));
            }
        }
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(BlockPos.m_121882_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
    }

    public void setBlockEntity(BlockEntity be) {
        BlockPos p = be.getBlockPos();
        be.setLevel(this);
        blockEntities.put(BlockPos.m_121882_(p.m_123341_(), p.m_123342_(), p.m_123343_()), be);
    }

    /** Just above the top block of the heightmap's kind in the column (the build floor when none). */
    @Override
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        TreeMap<Integer, BlockState> col = column(columnKey(pos.m_123341_(), pos.m_123343_()));
        int y = m_141937_();
        for (Map.Entry<Integer, BlockState> e : ((NavigableMap<Integer, BlockState>) col).descendingMap().entrySet()) {
            if (type.counts().test(e.getValue())) {
                y = e.getKey() + 1;
                break;
            }
        }
        return new BlockPos(pos.m_123341_(), y, pos.m_123343_());
    }

    // ---------------------------------------------------------------- entities

    @Override
    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity)) return true;
        if (!f_46443_ && MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        if (!f_46443_ && !(entity instanceof Player)) MinecraftServer.report("spawned " + entity);
        return true;
    }

    public List<Entity> allEntities() { return entities; }

    public LevelEntityGetter<Entity> m_142646_() {
        return () -> new ArrayList<>(entities);
    }

    /** Entities of the class whose boxes touch the area; removed ones are left out. */
    public <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB area) {
        return m_6443_(clazz, area, e -> true);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB area, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : withParts()) {
            if (!clazz.isInstance(e) || e.m_213877_() || !e.m_20191_().m_82381_(area)) continue;
            T t = clazz.cast(e);
            if (filter.test(t)) out.add(t);
        }
        return out;
    }

    /** Entities other than except whose boxes touch the area and that pass the filter. */
    public List<Entity> m_6249_(Entity except, AABB area, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : withParts()) {
            if (e == except || e.m_213877_() || !e.m_20191_().m_82381_(area)) continue;
            if (filter.test(e)) out.add(e);
        }
        return out;
    }

    /** The entities and the body parts of those made of parts (the ender dragon), as queries see them. */
    private List<Entity> withParts() {
        List<Entity> all = new ArrayList<>(entities);
        for (Entity e : entities) {
            if (e instanceof net.minecraft.world.entity.boss.enderdragon.EnderDragon d) all.addAll(List.of(d.getSubEntities()));
        }
        return all;
    }

    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !e.m_213877_()) out.add(p);
        return out;
    }

    // ---------------------------------------------------------------- effects

    /** A particle drawn on a client level (printed there, with its velocity); a server level draws nothing. */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        if (f_46443_) MinecraftServer.report(String.format(Locale.ROOT, "client particle %s at %.2f %.2f %.2f moving %.2f %.2f %.2f",
                particleName(particle), x, y, z, dx, dy, dz));
    }

    /** Plays a sound to everyone near the point except the given player (a client level: see ClientLevel). */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        MinecraftServer.report(String.format(Locale.ROOT, "%ssound %s at %.2f %.2f %.2f volume %.1f pitch %.2f",
                f_46443_ ? "client " : "", sound, x, y, z, volume, pitch));
    }

    /** A particle as the console prints it: dust as dust#rrggbb/size, others by type name. */
    public static String particleName(ParticleOptions particle) {
        if (particle instanceof DustParticleOptions d) {
            int rgb = Math.round(d.m_252837_().x() * 255) << 16 | Math.round(d.m_252837_().y() * 255) << 8
                    | Math.round(d.m_252837_().z() * 255);
            return String.format(Locale.ROOT, "dust#%06x/%.1f", rgb, d.m_175813_());
        }
        return particle.m_6012_().name();
    }

    @Override
    public void m_142346_(Entity source, GameEvent event, BlockPos pos) {
    }

    /** An explosion at the point; the interaction says what it may break. */
    public Explosion m_254849_(Entity source, double x, double y, double z, float radius,
                               ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius, interaction);
        explosion.explode();
        return explosion;
    }

    public enum ExplosionInteraction {
        NONE,
        MOB}
}
