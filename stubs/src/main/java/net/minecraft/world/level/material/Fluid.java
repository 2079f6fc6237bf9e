// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.material;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;

/** A fluid kind (empty, water, lava). Its fluid tags are filled when tags are loaded. */
public class Fluid {
    private final String id;
    private final FluidState defaultState;
    private final Set<TagKey<Fluid>> tags = new HashSet<>();

    public Fluid(String id) {
        this.id = id;
        this.defaultState = new FluidState(this);
    }

    public FluidState defaultFluidState() { return defaultState; }

    public String getId() { return id; }

    public boolean isIn(TagKey<Fluid> tag) { return tags.contains(tag); }

    public Set<TagKey<Fluid>> tags() { return tags; }

    @Override
    public String toString() { return "Fluid{" + id + "}"; }
}
