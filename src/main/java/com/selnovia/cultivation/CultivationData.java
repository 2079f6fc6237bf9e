/*
 * Stores each player's cultivation level and experience in the player's persistent NBT and derives
 * everything else from those two numbers: the title tier, the experience each level costs, the
 * self-damage reduction and flat attribute bonuses. Callers change level or experience through the
 * setters, then call applyStats to refresh the attribute modifiers and sync to push both numbers
 * to that player's client through CultivationNetwork.
 */
package com.selnovia.cultivation;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

/**
 * 玩家道行数据（存于 persistentData，跨死亡保留）。
 */
public class CultivationData {

    /**
     * CultivationEvents also reads these keys directly when copying data to a cloned player, so
     * renaming them changes that copy too.
     */
    public static final String KEY_LEVEL = "dao_level";
    public static final String KEY_EXP   = "dao_exp";

    // 各称号的起始等级
    private static final int[] THRESHOLDS = {
        0, 5, 10, 15, 20, 30, 40, 50, 60, 75, 90, 110, 130, 160
    };

    private static final String[] TITLES = {
        "普通人","道童","见习道士","俗家道士","正式道士","高功道士","法师",
        "宗师","天师","人仙","地仙","神仙","天仙","天帝"
    };

    public static int getLevel(Player p) { return tag(p).m_128451_(KEY_LEVEL); }
    public static void setLevel(Player p, int l) { tag(p).m_128405_(KEY_LEVEL, l); }
    public static long getExp(Player p) { return tag(p).m_128454_(KEY_EXP); }
    public static void setExp(Player p, long e)  { tag(p).m_128356_(KEY_EXP, e); }

    public static String getTitle(int level) { return TITLES[getTierIndex(level)]; }
    /**
     * Returns the last threshold index the level reaches; the thresholds ascend, so level 12
     * passes 0, 5 and 10 and gives index 2, and a negative level stays at index 0.
     */
    public static int getTierIndex(int level) {
        int idx = 0;
        for (int i = 0; i < THRESHOLDS.length; i++)
            if (level >= THRESHOLDS[i]) idx = i;
        return idx;
    }

    // ================================================================
    // 每级所需经验：累计经验曲线中相邻两级之差 × 2
    // ================================================================
    public static long expForLevel(int level) {
        // Below level 16 the difference is (l+1)^2+6(l+1)-l^2-6l = 2l+7, so level 0 needs 14 and
        // level 4 needs 30; at level 16 it is (394-352)*2 = 84.
        return Math.round((totalXpToReach(level + 1) - totalXpToReach(level)) * 2.0);
    }

    /**
     * Cumulative curve made of three quadratic bands, split after levels 16 and 31.
     */
    private static double totalXpToReach(int level) {
        if (level <= 0)   return 0;
        if (level <= 16)  return level * level + 6.0 * level;
        if (level <= 31)  return 2.5 * level * level - 40.5 * level + 360.0;
        return 4.5 * level * level - 162.5 * level + 2220.0;
    }

    // ================================================================
    // 自伤系数：级别越高扣害越少（线性，Lv40 自伤 0）
    // ================================================================
    public static float selfDamageFactor(int level) {
        // Level 20 gives 0.5, level 40 and above give 0, and a negative level would give more than
        // 1.
        return Math.max(0f, 1f - level / 40f);
    }

    // ================================================================
    // 属性增益：Lv × 1.0 HP / Lv × 0.25 ATK / Lv × 0.15 Armor
    // ================================================================
    private static final UUID HP_UUID  = UUID.fromString("a1b2c3d4-0001-4da0-9b5e-000000000001");
    /**
     * These UUIDs identify the modifiers, so re-applying replaces rather than stacks.
     */
    private static final UUID ATK_UUID = UUID.fromString("a1b2c3d4-0002-4da0-9b5e-000000000002");
    private static final UUID ARM_UUID = UUID.fromString("a1b2c3d4-0003-4da0-9b5e-000000000003");

    public static void applyStats(Player p) {
        // Attribute changes happen only when this side check does not return early; the client
        // gets the level through sync instead.
        if (p.m_9236_().m_5776_()) return;
        int lv = getLevel(p);
        AttributeInstance hp  = p.m_21051_(Attributes.f_22276_);
        AttributeInstance atk = p.m_21051_(Attributes.f_22281_);
        AttributeInstance arm = p.m_21051_(Attributes.f_22284_);
        // Removing the previous modifier first leaves exactly one bonus per attribute; at level 8
        // the bonuses are +8 health, +2 attack and +1.2 armor.
        if (hp != null) {
            removeModifier(hp,HP_UUID);
            hp.m_22118_(new AttributeModifier(HP_UUID, "dao_health",
                    lv*1.0, AttributeModifier.Operation.ADDITION));
        }
        if (atk != null) {
            removeModifier(atk,ATK_UUID);
            atk.m_22118_(new AttributeModifier(ATK_UUID, "dao_attack",
                    lv*0.25, AttributeModifier.Operation.ADDITION));
        }
        if (arm != null) {
            removeModifier(arm,ARM_UUID);
            arm.m_22118_(new AttributeModifier(ARM_UUID, "dao_armor",
                    lv*0.15, AttributeModifier.Operation.ADDITION));
        }
    }

    private static void removeModifier(AttributeInstance a, UUID id) {
        if (a.m_22111_(id) != null) a.m_22120_(id);
    }

    public static void sync(Player p) {
        // Only server players are sent a packet, and it carries the values stored at the time of
        // the call, so the setters must run before this.
        if (p instanceof ServerPlayer sp)
            CultivationNetwork.INSTANCE.send(
                PacketDistributor.PLAYER.with(()->sp),
                new CultivationNetwork.CultivationSyncPacket(getLevel(p), getExp(p)));
    }

    static CompoundTag tag(Player p) {
        return p.getPersistentData();
    }
}
