/*
 * Adds a HUD layer, registered once on the client mod bus, that tints the screen red and draws a
 * darker frame while BloodMoonEvents.isActive reports true for the current client level. Until
 * both a level and a player exist, the layer draws nothing.
 */
package com.selnovia.client;

import com.selnovia.BloodMoonEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "selnovia", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class BloodMoonClient {

    @SubscribeEvent
    public static void registerOverlay(RegisterGuiOverlaysEvent event) {
        IGuiOverlay overlay = (ForgeGui forgeGui, GuiGraphics guiGraphics, float partialTick,
                               int screenWidth, int screenHeight) -> {
            Minecraft mc = Minecraft.m_91087_();
            ClientLevel level = mc.f_91073_;
            if (level == null || mc.f_91074_ == null) {
                return;
            }
            if (!BloodMoonEvents.isActive(level)) {
                return;
            }

            // 赤红滤镜：整屏半透明红色，透过它依然能看清环境
            int w = screenWidth;
            int h = screenHeight;
            // Colors are ARGB. Alpha 0x33 (51 of 255, about 20%) is used for the full-screen tint,
            // and alpha 0x66 (about 40%) for the frame, which is drawn over the tint.
            guiGraphics.m_280509_(0, 0, w, h, 0x33FF0000);

            // 赤红警示边框：四边加宽暗红色条
            int border = Math.min(w, h) / 5;
            // The border is a fifth of the shorter side, so 1920×1080 gives 216. Each corner is
            // covered by two strips, so the corners come out darker.
            guiGraphics.m_280509_(0, 0, w, border, 0x66AA0000);
            guiGraphics.m_280509_(0, h - border, w, h, 0x66AA0000);
            guiGraphics.m_280509_(0, 0, border, h, 0x66AA0000);
            guiGraphics.m_280509_(w - border, 0, w, h, 0x66AA0000);
        };

        event.registerAboveAll("blood_moon_overlay", overlay);
    }
}
