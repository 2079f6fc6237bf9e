/*
 * Runs a timed lightning tribulation against a player after a realm breakthrough. start turns the
 * new tier into a task, rolls once whether it is doomed, adds it to a shared static list and tells
 * the player. On the END phase of each server tick, onTick counts each task's delay down. When the
 * delay reaches zero, onTick calls strike, which spawns decorative bolts and then deals
 * tribulation damage. A task is dropped when its player is no longer on a server, is on a client
 * level, or is dead; after the last strike a surviving player gets an advancement and a message.
 */
package com.selnovia.cultivation;

import com.selnovia.entity.DaoDamageSources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * <p>
 * 境界突破时的雷劫连击调度器。
 * 通过 start(...) 启动，本类按设定节奏（间隔 INTERVAL tick）
 * 依次在玩家身边劈下闪电并造成雷劫伤害。
 * </p>
 *
 * <b>雷劫是挑战，不一定必死。</b><br>
 * 启动时按概率决定本次是否为必死劫：<br>
 * 非必死劫中，每一击的伤害按剩余道数分摊压低，保证玩家 HP 不低于 0.5；<br>
 * 必死劫的最后一道清除无敌帧，直接造成 当前血量 + 1000 的伤害。
 */
@Mod.EventBusSubscriber(modid = "selnovia", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TribulationController {

    /** 每道闪电间隔（tick）。 */
    private static final int INTERVAL = 14;

    /**
     * Pending tribulations, one entry per start call, touched only by start and onTick; starting
     * twice for the same player gives two tasks that run side by side.
     */
    private static final List<TribulationTask> TASKS = new ArrayList<>();

    private TribulationController() {}

    /**
     * 启动一轮雷劫：根据目标阶生成道数、伤害值与"必死概率"。
     *  - 道数：max(1, tier)
     *  - 每击伤害上限 = 4 + 3 × tier（tier 12 → 40 点）
     *  - 每道闪电数：1 + tier/3，最多 5 道
     *  - <b>必死概率</b> = 0.10 + 0.60 × (tier - 1) / 12，随阶级升高
     */
    public static void start(ServerPlayer player, int newTierIndex) {
        // Worked example for tier 4: 4 strikes, a cap of 4 + 12 = 16 damage, killRate 0.10 +
        // 0.60·3/12 = 0.25, and 1 + 4/3 = 2 bolts. Tier 0 still gives 1 strike, 4 damage and
        // killRate 0.05; tier 13 gives killRate 0.70.
        int strikes = Math.max(1, newTierIndex);
        float dmgPerStrike = 4.0f + newTierIndex * 3.0f;
        double killRate = 0.10 + (0.60 * (newTierIndex - 1) / 12.0);
        // The doom roll happens only here, against the level's random source; the chat message
        // below just reports its outcome.
        boolean doomed = player.m_9236_().f_46441_.m_188500_() < killRate;
        int boltsPerStrike = Math.min(5, 1 + newTierIndex / 3);
        // The delay starts at INTERVAL and is decremented before it is checked, so the first
        // strike lands INTERVAL ticks after start.
        TASKS.add(new TribulationTask(player, strikes, dmgPerStrike, boltsPerStrike, doomed, INTERVAL));
        String fate = doomed ? "§4天刑已定，此劫难逃§r" : "§a天威虽烈，尚可周旋§r";
        player.m_213846_(Component.m_237113_(
                "§c【雷劫】§r第 " + strikes + " 道神雷将至，" + fate + "！道途在此一举！"));
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ServerTickEvent e) {
        // ServerTickEvent fires in two phases, so filtering to END advances each task exactly once
        // per tick.
        if (e.phase != TickEvent.Phase.END) return;
        Iterator<TribulationTask> it = TASKS.iterator();
        while (it.hasNext()) {
            TribulationTask t = it.next();
            // Tasks whose player is gone or dead are removed here without the advancement or the
            // success message.
            if (t.player.m_20194_() == null || t.player.m_9236_().m_5776_() || !t.player.m_6084_()) {
                it.remove();
                continue;
            }
            t.delay--;
            if (t.delay <= 0) {
                // isLast and strike both see strikesLeft before the decrement, so the current
                // strike is counted in strike's even split of remaining HP.
                boolean isLast = t.strikesLeft == 1;
                strike(t.player, t, isLast);
                t.strikesLeft--;
                t.delay = INTERVAL;
                if (t.strikesLeft <= 0) {
                    it.remove();
                    // The liveness check runs after the final strike, so a doomed final blow that
                    // kills skips the advancement.
                    if (t.player.m_6084_()) {
                        CultivationAdvancements.grant(t.player, "cultivation/dujie");
                        t.player.m_213846_(Component.m_237113_(
                                "§b【雷劫】§r你扛住了天威神雷，境界自此稳固！"));
                    }
                }
            }
        }
    }

    /**
     * 算一击伤害：必死劫的最后一道 = 当前血量 + 1000；
     * 其余道次不超过每击伤害上限，且按剩余道数分摊，使 HP 不低于 0.5。
     */
    private static void strike(ServerPlayer player, TribulationTask t, boolean isLast) {
        spawnBolts(player, t.boltsPerStrike);
        Level level = player.m_9236_();
        float dmg;
        if (t.doomed && isLast) {
            // 清除无敌帧，确保必死击真实击中
            player.f_19802_ = 0;
            // Example: at 12 HP the doomed blow is 12 + 1000 = 1012 damage.
            dmg = player.m_21223_() + 1000f;
        } else {
            // 剩余几击都扛不住时，把本击压到刚好让 HP 停在濒死线
            float maxSafe = (player.m_21223_() - 0.5f) / t.strikesLeft;
            dmg = Math.min(t.dmgPerStrike, Math.max(0f, maxSafe));
        }
        player.m_6469_(DaoDamageSources.tribulation(level), dmg);
    }

    private static void spawnBolts(ServerPlayer player, int count) {
        Level level = player.m_9236_();
        for (int i = 0; i < count; i++) {
            // The spread widens with the bolt count: 5 bolts give 1.5 + 3.0 = 4.5, so each bolt
            // lands up to ±2.25 blocks from the player on x and z.
            double spread = 1.5 + count * 0.6;
            double x = player.m_20185_() + (level.f_46441_.m_188500_() - 0.5) * spread;
            double z = player.m_20189_() + (level.f_46441_.m_188500_() - 0.5) * spread;
            double y = player.m_20186_() + 1.0;
            LightningBolt bolt = new LightningBolt(EntityType.f_20465_, level);
            bolt.m_6034_(x, y, z);
            // Visual only: the strike's own damage is the capped one above.
            bolt.m_20874_(true);
            ((ServerLevel) level).m_7967_(bolt);
        }
    }

    /**
     * Per-run state; onTick mutates only strikesLeft and delay, and the other fields stay fixed
     * from start.
     */
    private static final class TribulationTask {
        final ServerPlayer player;
        int strikesLeft;
        final float dmgPerStrike;
        final int boltsPerStrike;
        final boolean doomed;
        int delay;

        TribulationTask(ServerPlayer player, int strikes, float dmgPerStrike,
                        int boltsPerStrike, boolean doomed, int delay) {
            this.player = player;
            this.strikesLeft = strikes;
            this.dmgPerStrike = dmgPerStrike;
            this.boltsPerStrike = boltsPerStrike;
            this.doomed = doomed;
            this.delay = delay;
        }
    }
}
