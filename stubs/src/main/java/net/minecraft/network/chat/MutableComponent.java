// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.network.chat;

import java.util.function.Function;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    /** Looks up a translation key; null means "not translated". Replaced once the language is loaded. */
    public static Function<String, String> language = key -> null;

    private final String text;
    private final String key;
    private final Object[] args;
    private Style style = Style.f_131099_;

    private MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    static MutableComponent literal(String text) { return new MutableComponent(text, null, null); }

    static MutableComponent translatable(String key, Object[] args) { return new MutableComponent(null, key, args.clone()); }

    public MutableComponent m_130940_(ChatFormatting f) { this.style = style.m_131157_(f); return this; }

    @Override public Style m_7383_() { return style; }

    @Override public String getString() {
        if (text != null) return text;
        String pattern = language.apply(key);
        if (pattern == null) pattern = key;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        try {
            // String.format is used, so conversions such as %b or %S, which the game rejects by
            // showing the bare pattern, are formatted here.
            return args.length == 0 && !pattern.contains("%") ? pattern : String.format(pattern, shown);
        } catch (java.util.IllegalFormatException e) {
            return pattern;
        }
    }

    @Override public String toString() { return getString(); }
}
