/*
 * Draws a cultivation progress bar and a title line above the hotbar every frame. The values come
 * from the level and exp that CultivationNetwork.ClientCultivation holds on the client, measured
 * against CultivationData.expForLevel(level). Until both a player and a level exist, nothing is
 * drawn.
 */
package com.selnovia.client;

import com.selnovia.cultivation.CultivationData;
import com.selnovia.cultivation.CultivationNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 修仙等级经验条HUD，显示在快捷栏上方。
 * 包含经验进度条和等级/称号文字显示。
 */
@Mod.EventBusSubscriber(modid = "selnovia", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class DaoLevelOverlay {

    @SubscribeEvent
    public static void registerOverlay(RegisterGuiOverlaysEvent event) {
        IGuiOverlay overlay = (ForgeGui forgeGui, GuiGraphics guiGraphics, float partialTick,
                               int screenWidth, int screenHeight) -> {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || mc.f_91073_ == null) {
                return;
            }

            int level = CultivationNetwork.ClientCultivation.level;
            long exp = CultivationNetwork.ClientCultivation.exp;
            long need = CultivationData.expForLevel(level);

            // 经验进度比例
            float ratio = need > 0 ? (float) ((double) exp / need) : 0f;
            // A need of zero or less gives an empty bar, and the clamp keeps exp above need from
            // drawing past the 182-pixel width. Worked example: exp 150 of need 600 gives a ratio
            // of 0.25, and fillW = (int)(182 × 0.25) = 45 pixels.
            ratio = Math.max(0f, Math.min(1f, ratio));

            // 经验条尺寸
            int barW = 182;
            int barH = 5;
            int x = (screenWidth - barW) / 2;
            // x centres the bar, and y sits 46 pixels above the bottom edge. For example, a screen
            // height of 270 gives y = 224.
            int y = screenHeight - 46;

            // 经验条背景
            guiGraphics.m_280509_(x, y, x + barW, y + barH, 0x55000000);

            // 经验条前景（蓝色）
            int fillW = (int) (barW * ratio);
            // A fill under one pixel wide is skipped. The top and bottom edge lines drawn next
            // cover the fill's first and last rows.
            if (fillW > 0) {
                guiGraphics.m_280509_(x, y, x + fillW, y + barH, 0xFF4DA6FF);
            }

            // 经验条顶部亮色边
            guiGraphics.m_280509_(x, y, x + barW, y + 1, 0xFF99CCFF);
            // 经验条底部边
            guiGraphics.m_280509_(x, y + barH - 1, x + barW, y + barH, 0xFF99CCFF);

            // 等级文字（始终显示）
            String levelText = CultivationData.getTitle(level) + " Lv." + level;
            int textX = (screenWidth - mc.f_91062_.m_92895_(levelText)) / 2;
            int textY = y - 2;
            guiGraphics.m_280056_(mc.f_91062_, levelText, textX, textY, 0xFFFFFFFF, true);
        };

        event.registerAboveAll("dao_level_bar", overlay);
    }
}
