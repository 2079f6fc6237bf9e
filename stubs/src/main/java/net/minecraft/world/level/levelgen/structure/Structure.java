// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.levelgen.structure;

/** A kind of structure (such as a village type); its id is kept by the structure registry. */
public class Structure {
    private final String name;

    public Structure(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return "Structure{" + name + "}"; }
}
