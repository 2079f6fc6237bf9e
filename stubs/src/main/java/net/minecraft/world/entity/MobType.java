// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity;

/** A creature group that some damage and effects single out. */
public class MobType {
    /** Most creatures. */
    public static final MobType DEFAULT = new MobType("default");
    /** Undead (the peach-wood sword and exorcism talisman hit them harder). */
    public static final MobType f_21641_ = new MobType("undead");
    /** Arthropods (the mod's hostile checks name them next to undead). */
    public static final MobType f_21642_ = new MobType("arthropod");

    private final String name;

    private MobType(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
