// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.client.gui;

/** A fixed-advance font: 6 px per narrow character, 9 px per wide (CJK and full-width) character. */
public class Font {
    /** lineHeight */
    public final int f_92710_ = 9;

    /** width of a string in pixels */
    public int m_92895_(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            width += advance(cp);
            i += Character.charCount(cp);
        }
        return width;
    }

    public int advance(int codePoint) {
        return codePoint >= 0x2E80 ? 9 : 6;
    }
}
