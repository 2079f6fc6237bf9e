package com.selnovia;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * 白尸生成概率。
 * <p>
 * 通过概率 = min(倍率 / 2, 1)：
 * <ul>
 *   <li>普通时刻：倍率随游戏天数上升（0.3 / 1.0 / 1.2 / 2.0）</li>
 *   <li>血月期间：倍率 20，必定生成</li>
 * </ul>
 * 作为白尸生成放置规则的判定使用。
 * </p>
 */
public final class WhiteCorpseSpawnChance {

    private WhiteCorpseSpawnChance() {}

    /**
     * @param level 当前 level。
     * @param pos   尸体生成位置（未使用）。
     * @return {@code true} 表示应当继续 spawn，{@code false} 取消。
     */
    public static boolean shouldSpawn(ServerLevelAccessor level, BlockPos pos) {
        if (!(level instanceof ServerLevel serverLevel))
            return true; // 非 ServerLevel 时放行

        double baseChance;
        // isActive on a server level also consults EndOfDays, not just the local countdown.
        if (BloodMoonEvents.isActive(serverLevel)) {
            // 血月期间概率放大到 ≥ 1.0 → 必生成
            baseChance = 20.0;
        } else {
            // 普通时刻基础概率，按游戏天数上升
            long day = serverLevel.m_46468_() / 24000L;
            // 早期 0.3，100 天后涨到 2.0（= 100% 触发）
            baseChance = day  >= 100 ? 2.0
                       : day  >= 50  ? 1.2
                       : day  >= 30  ? 1.0
                       : 0.3;
        }

        // The chance is min(base / 2, 1). So 0.3 gives 15%, 1.0 gives 50%, 1.2 gives 60%, and both
        // 2.0 and 20.0 give 100%. Tiers are checked from the highest day down.
        return serverLevel.m_213780_().m_188500_() < Math.min(baseChance / 2.0, 1.0);
    }
}
