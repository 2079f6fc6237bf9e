// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.client.gui;

/**
 * The GUI font: a real (AWT) font 9 px high, measured with its own glyph advances, so what
 * m_92895_ says is the width GuiGraphics draws. Used headless (java.awt.headless=true).
 */
public class Font {
    static {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
    }

    /** lineHeight */
    public final int f_92710_ = 9;
    private final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.DIALOG, java.awt.Font.PLAIN, f_92710_);
    private final java.awt.FontMetrics metrics;

    public Font() {
        java.awt.FontMetrics m = null;
        try {
            java.awt.Graphics2D g = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_ARGB).createGraphics();
            g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            m = g.getFontMetrics(awtFont);
            g.dispose();
        } catch (RuntimeException | Error e) {
            // No usable AWT font here: widths fall back to 6 px a character (9 for CJK).
        }
        this.metrics = m;
    }

    /** The AWT font GuiGraphics draws with. */
    public java.awt.Font awtFont() {
        return awtFont;
    }

    /** width of a string in pixels */
    public int m_92895_(String text) {
        if (text == null) return 0;
        if (metrics != null) return metrics.stringWidth(text);
        return text.codePoints().map(cp -> cp >= 0x2E80 ? 9 : 6).sum();
    }
}
