// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** An advancement: its id, optional title, and the criteria that must all be met. */
public class Advancement {
    private final ResourceLocation id;
    private final Component title;
    private final List<String> criteria;

    public Advancement(ResourceLocation id, Component title, List<String> criteria) {
        this.id = id;
        this.title = title;
        this.criteria = List.copyOf(criteria);
    }

    public ResourceLocation m_138327_() { return id; }
    /** The display title, or null for a hidden (display-less) advancement. */
    public Component title() { return title; }
    public List<String> criteria() { return criteria; }

    @Override public String toString() { return "Advancement[" + id + "]"; }
}
