// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.food;

/** The vanilla food values the mod uses. */
public final class Foods {
    private Foods() {}

    /** The food the mod's peach uses: a small fruit. */
    public static final FoodProperties f_38810_ = new FoodProperties(4, 0.3F);
}
