package com.selnovia;

import com.selnovia.entity.ModEntityTypes;
import com.selnovia.entity.WhiteCorpseEntity;
import com.selnovia.item.ModItems;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Lightweight blood-moon event. While active, every monster gains
 * Strength/Speed/Fire Resistance, white corpses flood in around players,
 * and when it ends online players have a chance to receive a Beidou talisman.
 *
 * Trigger model:
 * - Full-moon nights: roll once per night. ("Full moon" is
 *   overworld day index % 8 == 0.)
 * - Default duration: {@value #DURATION} ticks (~10 minutes).
 * - When EndOfDays is present, its blood state is used instead.
 */
@Mod.EventBusSubscriber(modid = Selnovia.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BloodMoonEvents {

    /** Active countdown per dimension. */
    private static final Map<ResourceKey<Level>, Integer> BLOOD_MOON_TICKS = new HashMap<>();

    /** How long the blood moon lasts (ticks). */
    private static final int DURATION = 12000; // ~10 minutes

    /** Base trigger chance per full-moon night. */
    private static final float TRIGGER_CHANCE = 0.5f;

    /** Duration of the Strength / Speed / Fire Resistance effects (ticks). */
    private static final int ENHANCE_TICKS = 24000;

    /** Whether the current full-moon night has rolled the dice (avoid multiple rolls). */
    private static boolean rolledTonight = false;

    /** Track previous day index so we can reset rolledTonight on a new day. */
    private static long lastDay = -1;

    /** Throttle counter for tickFlood. */
    private static int floodTick = 0;

    /** Previous-tick EndOfDays blood state, used to detect start and end edges. */
    private static boolean lastEodBlood = false;

    /**
     * Reflection handles for EndOfDays blood state
     * (`com.endofdays.world.data.EndWorldSavedData#isBlood`).
     *
     * <p>Built once at class-load time. When EndOfDays is missing the
     * lookup fails and this is {@code null}, so the rest of the mod keeps loading.</p>
     */
    private static final EodBloodReader EOD_BLOOD = buildEodBloodReader();

    /**
     * Thin wrapper around the EndOfDays reflection handles we need.
     */
    private static final class EodBloodReader {
        final Class<?>   dataClass;
        final String     dataKey;
        final Method     isBlood;

        /** Cached reflected Method for `storage.get(...)`. Published as volatile. */
        private volatile Method storageGet;

        EodBloodReader(Class<?> dataClass, String dataKey, Method isBlood) {
            this.dataClass = dataClass;
            this.dataKey   = dataKey;
            this.isBlood   = isBlood;
        }

        /**
         * Any failure returns false instead of throwing. A missing data entry or one of another
         * class also reads as false.
         */
        boolean isBlood(ServerLevel level) {
            try {
                // storageGet is looked up once from the runtime class of what m_8895_ returns,
                // then reused. If two threads race, both look it up and either result is kept.
                Method get = this.storageGet;
                if (get == null) {
                    get = level.m_8895_().getClass().getMethod("get", String.class);
                    this.storageGet = get;
                }
                Object storage = level.m_8895_();
                Object data    = get.invoke(storage, this.dataKey);
                if (data == null || !this.dataClass.isInstance(data)) return false;
                // The cast unboxes the Object result. A null result throws, and the catch turns
                // that into false.
                return (boolean) this.isBlood.invoke(data);
            } catch (Throwable t) {
                return false;
            }
        }
    }

    /**
     * Looks up the EndOfDays classes and methods; returns a reader
     * if EndOfDays is on the classpath, otherwise {@code null}. Any
     * {@link Throwable} is caught so failures never propagate.
     */
    private static EodBloodReader buildEodBloodReader() {
        // A missing class or method, or an exception from SetKey, lands in the catch and gives a
        // null reader, so EndOfDays stays optional.
        try {
            Class<?> iMod      = Class.forName("com.endofdays.mod.IMod");
            Method   setKey    = iMod.getMethod("SetKey", String.class);
            // SetKey is invoked statically (null receiver) to obtain the data key. Any non-String
            // result disables the integration.
            Object   key       = setKey.invoke(null, "level_data");
            if (!(key instanceof String)) return null;
            Class<?> dataClass = Class.forName("com.endofdays.world.data.EndWorldSavedData");
            Method   isBlood   = dataClass.getMethod("isBlood");
            return new EodBloodReader(dataClass, (String) key, isBlood);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Public read-only accessor for the blood-moon state.
     *
     * <p>When EndOfDays is present and reports a blood moon, that wins;
     * otherwise the local {@link #BLOOD_MOON_TICKS} countdown is used.</p>
     */
    public static boolean isActive(Level level) {
        // EndOfDays is consulted only for server levels. Other Level instances, and every level
        // when the reader is null, fall back to the local countdown.
        if (level instanceof ServerLevel sl
                && EOD_BLOOD != null
                && EOD_BLOOD.isBlood(sl)) {
            return true;
        }
        // Both a missing entry and a countdown left at 0 read as inactive.
        Integer t = BLOOD_MOON_TICKS.get(level.m_46472_());
        return t != null && t > 0;
    }

    /**
     * Empty, but calling it initializes this class, so EOD_BLOOD is built during mod construction
     * rather than at the first event.
     */
    public static void register() {
        // Forge needs no explicit registration here beyond the annotations.
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so countdowns and throttles advance once per server tick, not
        // twice.
        if (event.phase != TickEvent.Phase.END) return;
        for (ServerLevel level : event.getServer().m_129785_()) {
            // Only the Overworld is handled here.
            if (!level.m_46472_().equals(Level.f_46428_)) continue;

            // ============ Path 1: defer to EndOfDays when available ============
            if (EOD_BLOOD != null) {
                // Edges come from comparing with lastEodBlood. The flag starts false, so a blood
                // moon already active on the first tick counts as a start edge.
                boolean eod = EOD_BLOOD.isBlood(level);
                boolean prev = lastEodBlood;
                lastEodBlood = eod;
                // Only monsters present at the start edge are enhanced here. Later arrivals are
                // covered by onEntityJoin, since isActive also consults EndOfDays.
                if (eod && !prev) {
                    // Edge: just entered blood moon — enhance all current monsters.
                    for (net.minecraft.world.entity.Entity e : level.m_142646_().m_142273_()) {
                        if (e instanceof net.minecraft.world.entity.monster.Monster m) enhance(m);
                    }
                }
                if (eod) {
                    tickFlood(level);
                }
                if (!eod && prev) {
                    // Edge: just exited blood moon — give online players a chance at a Beidou talisman.
                    grantBeidouToPlayers(level);
                }
                // With EndOfDays present, the local countdown and dice roll are never used.
                continue;
            }

            // ============ Path 2: EOD absent — local heuristic ============
            ResourceKey<Level> key = level.m_46472_();
            int t = BLOOD_MOON_TICKS.getOrDefault(key, 0);
            // Example: from DURATION 12000, the tick that stores 0 calls endBloodMoon, so 11999
            // ticks flood and the 12000th ends it. No new roll happens while active.
            if (t > 0) {
                BLOOD_MOON_TICKS.put(key, t - 1);
                if (t - 1 <= 0) {
                    endBloodMoon(level);
                } else {
                    tickFlood(level);
                }
                continue;
            }

            // Day change → reset roll-tonight flag.
            long day = level.m_46468_() / 24000L;
            // The night window lies inside one day index, so resetting on a day change allows
            // exactly one roll per full-moon night.
            if (day != lastDay) { lastDay = day; rolledTonight = false; }

            long time = level.m_46468_() % 24000L;
            // Night window: 12500 – 23500. Full moon every 8 days in Minecraft.
            boolean night    = time >= 12500L && time <= 23500L;
            // Java's % keeps the dividend's sign, so a negative day gives a negative phase, and
            // adding 8 maps it into 0..7. Example: day 16 gives phase 0.
            int     moonPhase = (int) ((level.m_46468_() / 24000L) % 8);
            if (moonPhase < 0) moonPhase += 8;

            // The flag is set before the roll, so a failed roll is not retried later the same
            // night.
            if (night && moonPhase == 0 && !rolledTonight) {
                rolledTonight = true;
                if (level.f_46441_.m_188501_() < TRIGGER_CHANCE) startBloodMoon(level);
            }
        }
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (event.getEntity() instanceof net.minecraft.world.entity.monster.Monster m && isActive(event.getLevel())) {
            enhance(m);
        }
    }

    private static void startBloodMoon(ServerLevel level) {
        // The countdown is stored before the sweep, so isActive already reports true for any
        // monster joining from here on.
        BLOOD_MOON_TICKS.put(level.m_46472_(), DURATION);
        for (var e : level.m_142646_().m_142273_()) {
            if (e instanceof net.minecraft.world.entity.monster.Monster m) enhance(m);
        }
        net.minecraft.network.chat.Component msg = net.minecraft.network.chat.Component
                .m_237113_("§c§l血月降临！妖魔躁动，小心行事。")
                .m_130940_(net.minecraft.ChatFormatting.RED);
        for (ServerPlayer p : level.m_6907_()) p.m_213846_(msg);
    }

    private static void endBloodMoon(ServerLevel level) {
        net.minecraft.network.chat.Component msg = net.minecraft.network.chat.Component
                .m_237113_("§5血月退散。北斗镇煞符显化，赐予有缘人。")
                .m_130940_(net.minecraft.ChatFormatting.LIGHT_PURPLE);
        for (ServerPlayer p : level.m_6907_()) p.m_213846_(msg);
        // 血月结束：给每个在线玩家一个机会。
        grantBeidouToPlayers(level);
    }

    /**
     * 给当前维度里每个在线玩家 70% 的机会获得北斗镇煞符。
     * 触发路径：(a) BLOOD_MOON_TICKS countdown 到 0；(b) EOD 血月刚结束（edge）。
     */
    private static void grantBeidouToPlayers(ServerLevel level) {
        for (ServerPlayer p : level.m_6907_()) {
            // Each player rolls independently, at 70% each.
            if (level.f_46441_.m_188501_() < 0.7) {
                ItemStack stack = new ItemStack(ModItems.BEIDOU_ZHENSHA_DROP.get());
                // The message is sent only when m_36054_ returns true.
                if (p.m_150109_().m_36054_(stack)) {
                    p.m_213846_(net.minecraft.network.chat.Component
                            .m_237113_("§d你获得了 §5北斗镇煞符§d！")
                            .m_130940_(net.minecraft.ChatFormatting.LIGHT_PURPLE));
                } else {
                    // A full inventory: the talisman drops at the player's feet.
                    p.m_19983_(stack);
                }
            }
        }
    }

    private static void enhance(net.minecraft.world.entity.LivingEntity e) {
        // ENHANCE_TICKS (24000) is twice DURATION (12000), so the effects can outlast the blood
        // moon.
        e.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                net.minecraft.world.effect.MobEffects.f_19600_, ENHANCE_TICKS, 1));
        e.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                net.minecraft.world.effect.MobEffects.f_19596_, ENHANCE_TICKS, 1));
        e.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                net.minecraft.world.effect.MobEffects.f_19607_, ENHANCE_TICKS, 0));
    }

    /**
     * 血月期间，距离玩家 6-16 格随机生成白尸（24 格内 ≤12/player）。
     * 每 5 秒每名玩家最多生成 2 只，避免一次性刷满。
     */
    private static void tickFlood(ServerLevel level) {
        // The counter is shared by every call. The body runs on every 100th call, which is once
        // per 5 seconds at 20 ticks per second.
        if (++floodTick < 100) return;
        floodTick = 0;
        int maxY = level.m_151558_();
        int minY = level.m_141937_();
        for (ServerPlayer p : level.m_6907_()) {
            // 现有白尸数
            int count = level.m_45976_(
                    WhiteCorpseEntity.class,
                    p.m_20191_().m_82400_(24.0)).size();
            if (count >= 12) continue;

            // Example: 11 corpses nearby gives 1 spawn, and 5 nearby gives 2.
            int toSpawn = Math.min(2, 12 - count);
            for (int i = 0; i < toSpawn; i++) {
                double ang = level.f_46441_.m_188500_() * Math.PI * 2.0;
                // The radius falls in [6, 16) blocks, uniform in distance rather than in area.
                double r   = 6.0 + level.f_46441_.m_188500_() * 10.0;
                // Math.floor, not a cast, because a cast truncates toward zero. For example, x =
                // -3.4 must map to block -4, not -3.
                int sx = (int) Math.floor(p.m_20185_() + Math.cos(ang) * r);
                int sz = (int) Math.floor(p.m_20189_() + Math.sin(ang) * r);
                // 找最高非空气 Y 作为地面
                int gy = minY - 1;
                // The scan runs top-down and stops at the first position where m_46859_ is false.
                // The corpse goes one block above it, centred on the block.
                for (int y = maxY; y >= minY; y--) {
                    if (!level.m_46859_(new BlockPos(sx, y, sz))) { gy = y; break; }
                }
                if (gy < minY) continue;

                WhiteCorpseEntity corpse = ModEntityTypes.WHITE_CORPSE.get().m_20615_(level);
                // A null entity skips only this spawn, not the whole flood.
                if (corpse == null) continue;
                corpse.m_6027_(sx + 0.5, gy + 1.0, sz + 0.5);
                corpse.m_6518_(level, level.m_6436_(corpse.m_20183_()),
                        net.minecraft.world.entity.MobSpawnType.SPAWN_EGG, null, null);
                level.m_7967_(corpse);
                // 血月强化：新生的白尸同样获得增益效果
                enhance(corpse);
            }
        }
    }
}
