// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/** Draws GUI rectangles and text into an ARGB image, blending by the colour's alpha. */
public class GuiGraphics {
    private final BufferedImage image;

    public GuiGraphics(BufferedImage image) {
        this.image = image;
    }

    private int drawCalls;

    /** How many fills and strings were drawn so far. */
    public int drawCalls() {
        return drawCalls;
    }

    /** fill: the rectangle [x1,x2) x [y1,y2), corners in either order, colour ARGB. */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        drawCalls++;
        int minX = Math.max(0, Math.min(x1, x2));
        int maxX = Math.min(image.getWidth(), Math.max(x1, x2));
        int minY = Math.max(0, Math.min(y1, y2));
        int maxY = Math.min(image.getHeight(), Math.max(y1, y2));
        for (int y = minY; y < maxY; y++) {
            for (int x = minX; x < maxX; x++) {
                image.setRGB(x, y, blend(image.getRGB(x, y), argb));
            }
        }
    }

    /** drawString: draws text at (x,y), with a darker copy 1 px down-right first when shadow; returns the end x. */
    public int m_280056_(Font font, String text, int x, int y, int argb, boolean shadow) {
        drawCalls++;
        if (text == null) {
            return x;
        }
        // Colours with almost no alpha count as opaque.
        if ((argb & 0xFC000000) == 0) {
            argb |= 0xFF000000;
        }
        if (shadow) {
            int rgb = argb & 0xFFFFFF;
            int dark = ((rgb & 0xFCFCFC) >> 2) | (argb & 0xFF000000);
            drawText(text, x + 1, y + 1, dark, font);
        }
        drawText(text, x, y, argb, font);
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    private void drawText(String text, int x, int y, int argb, Font font) {
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            g.setColor(new Color(argb, true));
            g.setFont(font.awtFont());
            g.drawString(text, x, y + font.f_92710_ - 2);
        } catch (RuntimeException | Error e) {
            // No usable AWT font in this environment: text is left undrawn.
        } finally {
            g.dispose();
        }
    }

    private static int blend(int dst, int src) {
        int sa = src >>> 24;
        if (sa == 0) {
            return dst;
        }
        if (sa == 255) {
            return src;
        }
        int da = dst >>> 24;
        int outA = sa + da * (255 - sa) / 255;
        if (outA == 0) {
            return 0;
        }
        int r = channel(src >> 16, dst >> 16, sa, da, outA);
        int gr = channel(src >> 8, dst >> 8, sa, da, outA);
        int b = channel(src, dst, sa, da, outA);
        return (outA << 24) | (r << 16) | (gr << 8) | b;
    }

    private static int channel(int s, int d, int sa, int da, int outA) {
        s &= 0xFF;
        d &= 0xFF;
        return Math.min(255, (s * sa + d * da * (255 - sa) / 255) / outA);
    }
}
