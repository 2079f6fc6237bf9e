// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft;

/** Text colours (with their RGB value) and text formats, each with its § code. */
public enum ChatFormatting {
    DARK_RED('4', 0xAA0000),
    DARK_PURPLE('5', 0xAA00AA),
    GOLD('6', 0xFFAA00),
    GRAY('7', 0xAAAAAA),
    DARK_GRAY('8', 0x555555),
    AQUA('b', 0x55FFFF),
    RED('c', 0xFF5555),
    LIGHT_PURPLE('d', 0xFF55FF),
    YELLOW('e', 0xFFFF55),
    RESET('r', -1);

    private final char code;
    private final int color;

    ChatFormatting(char code, int color) {
        this.code = code;
        this.color = color;
    }

    public boolean m_126664_() { return color >= 0; }

    @Override public String toString() { return "\u00a7" + code; }
}
