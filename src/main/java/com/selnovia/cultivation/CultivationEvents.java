/*
 * Server-side event handlers that drive cultivation progress. Monster kills feed addExp, which
 * raises the level in a loop and plays the breakthrough effects for each level. On a title-tier
 * change it also starts a tribulation and grants advancements, and afterwards it stores the
 * result, reapplies stats and syncs the client. Login and respawn reapply stats, resync and queue
 * a one-time starter kit that the server tick delivers after a countdown, while cloning carries
 * level, experience and the kit flag to the new player object, less a death penalty. Hurt events
 * scale down damage a player deals to themself.
 */
package com.selnovia.cultivation;

import com.selnovia.entity.WhiteCorpseEntity;
import com.selnovia.item.ModItems;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "selnovia", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CultivationEvents {

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent e) {
        if (e.getEntity().m_9236_().m_5776_()) return;
        // Experience goes only to a server player returned as the damage source's entity; any
        // other entity, or none, ends the handler here.
        Entity killer = e.getSource().m_7639_();
        if (!(killer instanceof ServerPlayer player)) return;

        LivingEntity dead = e.getEntity();
        if (dead instanceof Player) return;
        // 仅怪物给经验
        if (!(dead instanceof Monster)) return;
        // 掠夺者/村庄事件也是 Monster 但属于 Raider，也跳过
        if (dead instanceof Raider) return;

        // 杀怪经验：白色尸体给 20，普通怪给 5
        int base = dead instanceof WhiteCorpseEntity ? 20 : 5;
        if (base <= 0) return; // 不符合条件的怪物不给经验

        // 白色尸体击杀成就
        if (dead instanceof WhiteCorpseEntity) {
            CultivationAdvancements.grant(player, "cultivation/white_corpse");
        }

        // Example: a level 0 player with 10 experience who kills a white corpse reaches 30, pays
        // the 14 needed for level 1, and ends at level 1 with 16 toward the 18 needed for level 2.
        addExp(player, base);
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        if (e.getEntity() instanceof ServerPlayer sp) {
            // Stat modifiers are rebuilt from the stored level on each login and respawn, then the
            // client copy is resynced to match the server.
            CultivationData.applyStats(sp);
            CultivationData.sync(sp);
            scheduleStarterKit(sp);
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent e) {
        if (e.getEntity() instanceof ServerPlayer sp) {
            CultivationData.applyStats(sp);
            CultivationData.sync(sp);
            scheduleStarterKit(sp);
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone e) {
        if (!(e.getEntity() instanceof ServerPlayer newPlayer)) return;
        // The original player's persistent data is the source for all three values copied below.
        CompoundTag oldData = e.getOriginal().getPersistentData();
        int level = oldData.m_128451_(CultivationData.KEY_LEVEL);
        long exp   = oldData.m_128454_(CultivationData.KEY_EXP);

        // 死亡：扣除当前等级所需经验的 10%（至少 1 点，不超过现有经验）
        if (e.isWasDeath() && exp > 0) {
            long need = CultivationData.expForLevel(level);
            // Example: at level 20 the need is 124, so the loss is 12; a player holding only 5
            // experience loses 5 and drops to 0. The level itself is never reduced, only
            // experience within it.
            long loss = Math.max(1, Math.round(need * 0.1));
            loss = Math.min(loss, exp);
            exp -= loss;
            if (loss > 0) {
                newPlayer.m_213846_(Component.m_237113_(
                        "§7【道行】§r陨身一次，修为略损，失经验 " + loss + " 点。"));
            }
        }

        // Runs for every clone, not only deaths, so level, exp and the starter-kit flag always carry over.
        newPlayer.getPersistentData().m_128405_(CultivationData.KEY_LEVEL, level);
        newPlayer.getPersistentData().m_128356_(CultivationData.KEY_EXP, exp);
        newPlayer.getPersistentData().m_128379_("selnovia:starter_given", oldData.m_128471_("selnovia:starter_given"));
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent e) {
        if (e.getEntity().m_9236_().m_5776_()) return;
        if (!(e.getEntity() instanceof ServerPlayer player)) return;
        Entity src = e.getSource().m_7639_();
        // Damage counts as self-inflicted when the source entity's UUID equals this player's; at
        // level 10 the factor is 0.75, so 8 damage becomes 6, and from level 40 on it becomes 0.
        if (src instanceof Player && src.m_20148_().equals(player.m_20148_())) {
            float factor = CultivationData.selfDamageFactor(CultivationData.getLevel(player));
            e.setAmount(e.getAmount() * factor);
        }
    }

    public static void addExp(ServerPlayer player, int amount) {
        int  level = CultivationData.getLevel(player);
        long exp   = CultivationData.getExp(player) + amount;

        // The 100000 cap bounds the loop. Each pass subtracts the current level's cost before
        // incrementing, so one large gain can cross several levels, and each crossing sends its
        // own level-up packet, sound, particles and heal.
        while (level < 100000 && exp >= CultivationData.expForLevel(level)) {
            String oldTitle = CultivationData.getTitle(level);
            exp -= CultivationData.expForLevel(level);
            level++;
            // 突破特效：升级提示 + 提示音 + 粒子 + 回复 1 点生命
            CultivationNetwork.sendLevelUp(player, CultivationData.getTitle(level), level);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0f, 1.0f);
            ((ServerLevel) player.m_9236_()).m_8767_(
                    ParticleTypes.f_123809_,
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    40, 0.6, 1.2, 0.6, 0.25);
            player.m_5634_(1.0f);
            // 称号变化 → 开始渡劫
            String newTitle = CultivationData.getTitle(level);
            // A tier change is found by comparing titles before and after this single step; going
            // from level 4 to 5 moves from tier 0 to tier 1 and starts the tier-1 tribulation.
            if (!oldTitle.equals(newTitle)) {
                int newTierIndex = CultivationData.getTierIndex(level);
                TribulationController.start(player, newTierIndex);
                // 渡劫成就
                CultivationAdvancements.grant(player, "cultivation/dujie");
                // 普通人→道童：修行成就
                if (oldTitle.equals("普通人")) {
                    // The old title equals the tier-0 title only on the step out of tier 0, so
                    // these two advancements are granted on that step.
                    CultivationAdvancements.grant(player, "cultivation/root");
                    CultivationAdvancements.grant(player, "cultivation/daotong");
                }
            }
        }
        // Level and experience are written once after the loop, then stats and the client are
        // refreshed from the stored values.
        CultivationData.setLevel(player, level);
        CultivationData.setExp(player, exp);
        CultivationData.applyStats(player);
        CultivationData.sync(player);
    }

    /** 待发放新手礼包的玩家及剩余等待 tick 数。 */
    private static final Map<ServerPlayer, Integer> pendingKits = new HashMap<>();

    private static void scheduleStarterKit(ServerPlayer player) {
        if (player.getPersistentData().m_128471_("selnovia:starter_given")) return;
        // putIfAbsent keeps a running countdown, so a second schedule for the same object does not
        // restart it; entries are keyed by the player object, and a respawned player is a new
        // object, so it gets its own entry.
        pendingKits.putIfAbsent(player, 100);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent e) {
        // Only the end phase counts, so each server tick lowers each countdown by exactly one, and
        // the starting 100 delivers the kit on the hundredth tick.
        if (e.phase != TickEvent.Phase.END) return;
        if (pendingKits.isEmpty()) return;
        Iterator<Map.Entry<ServerPlayer, Integer>> it =
                pendingKits.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ServerPlayer, Integer> en = it.next();
            ServerPlayer p = en.getKey();
            // An entry whose player m_213877_ reports true is dropped without a kit; the flag
            // stays unset, so a later login or respawn schedules the kit again.
            if (p.m_213877_()) { it.remove(); continue; }
            int remaining = en.getValue() - 1;
            if (remaining > 0) { en.setValue(remaining); continue; }
            it.remove();
            giveStarterKit(p);
        }
    }

    private static void giveStarterKit(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        // The flag is checked again because several entries can be pending at once, and only the
        // first to reach zero should deliver the kit.
        if (data.m_128471_("selnovia:starter_given")) return;

        player.m_36356_(new ItemStack(ModItems.PEACH.get(), 10));
        player.m_36356_(new ItemStack(ModItems.MINGLEI_XIAOFU.get(), 1));
        player.m_36356_(new ItemStack(ModItems.WULEI_FU.get(), 1));
        player.m_36356_(new ItemStack(ModItems.GANGLEI_HONGZHEN_FU.get(), 1));
        player.m_36356_(new ItemStack(ModItems.QIXING_ZHUXIE_FU.get(), 1));
        player.m_36356_(new ItemStack(ModItems.MINGHUN_HUDAO_FU.get(), 1));
        player.m_36356_(new ItemStack(ModItems.PEACH_WOOD_SWORD.get(), 1));

        data.m_128379_("selnovia:starter_given", true);
        player.m_213846_(Component.m_237113_(
                "§a【道门礼包】§r已发放新手物资：桃子×10、四雷符各一、名魂护道符、桃木剑。"));
    }
}
