package com.selnovia.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 突破成功提示：在屏幕上方居中显示，末尾淡出。
 */
@Mod.EventBusSubscriber(modid = "selnovia", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class LevelUpToastOverlay {

    /**
     * remainingTicks drops by the game ticks that passed since the last overlay render, so the
     * toast lasts 60 ticks (3 seconds) at any frame rate.
     */
    private static final int DISPLAY_TICKS = 60;
    private static final int FADE_TICKS = 15;

    private static String currentTitle = "";
    private static int currentLevel = 0;
    private static int remainingTicks = 0;
    /** The client level's game time when remainingTicks was last brought down. */
    private static long lastGameTime = 0;

    /**
     * Calling this while a toast is showing replaces its text and restarts the full duration.
     */
    public static void show(String title, int level) {
        currentTitle = title;
        currentLevel = level;
        remainingTicks = DISPLAY_TICKS;
        lastGameTime = Minecraft.m_91087_().f_91073_.m_46467_();
    }

    @SubscribeEvent
    public static void registerOverlay(RegisterGuiOverlaysEvent event) {
        IGuiOverlay overlay = (ForgeGui forgeGui, GuiGraphics guiGraphics, float partialTick,
                               int screenWidth, int screenHeight) -> {
            // The toast state is static and shared. The count falls by the game ticks passed since
            // the last frame; a world joined since may have an earlier clock, which counts none.
            long now = Minecraft.m_91087_().f_91073_.m_46467_();
            remainingTicks -= (int) Math.max(0L, now - lastGameTime);
            lastGameTime = now;
            if (remainingTicks <= 0) {
                return;
            }

            Minecraft mc = Minecraft.m_91087_();
            String text = "【突破】" + currentTitle + " Lv." + currentLevel;

            // 淡出
            int alpha = 255;
            if (remainingTicks < FADE_TICKS) {
                // Linear fade over the last 15 ticks. Example: remaining 10 gives 10*255/15 =
                // 170.
                alpha = Mth.m_14045_(remainingTicks * 255 / FADE_TICKS, 0, 255);
            }
            // Cyan text with alpha in the top byte.
            int color = (alpha << 24) | 0x00FFFF;

            int x = (screenWidth - mc.f_91062_.m_92895_(text)) / 2;
            int y = 30;

            // 文字背景
            int bgAlpha = Mth.m_14045_(alpha * 85 / 255, 0, 85);
            int padding = 4;
            guiGraphics.m_280509_(x - padding, y - padding,
                    x + mc.f_91062_.m_92895_(text) + padding, y + mc.f_91062_.f_92710_ + padding,
                    (bgAlpha << 24) | 0x000000);

            guiGraphics.m_280056_(mc.f_91062_, text, x, y, color, true);
        };

        event.registerAboveAll("dao_level_up_toast", overlay);
    }
}
