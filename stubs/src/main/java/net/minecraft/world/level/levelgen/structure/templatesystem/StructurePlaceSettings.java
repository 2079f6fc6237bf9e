// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.levelgen.structure.templatesystem;

/** How a template is placed; the mod sets nothing, so it is placed as saved. */
public class StructurePlaceSettings {
    public StructurePlaceSettings() {
    }
}
