// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FluidState {
    private final Fluid fluid;

    public FluidState(Fluid fluid) {
        this.fluid = fluid;
    }


    public boolean m_76178_() { return fluid == Fluids.EMPTY; }

    public boolean m_205070_(TagKey<Fluid> tag) { return fluid.isIn(tag); }

    @Override
    public String toString() { return fluid.toString(); }
}
