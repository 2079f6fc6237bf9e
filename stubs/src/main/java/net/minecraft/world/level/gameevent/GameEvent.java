// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.gameevent;

/** A named game event (vibration source) with a notification radius. */
public class GameEvent {
    /** An entity was placed (for example from a spawn egg). */
    public static final GameEvent f_157810_ = new GameEvent("entity_place", 16);

    private final String name;
    private final int radius;

    public GameEvent(String name, int radius) {
        this.name = name;
        this.radius = radius;
    }

    public String getName() { return name; }

    @Override
    public String toString() { return "GameEvent{" + name + "}"; }
}
