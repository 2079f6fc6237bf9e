// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.gameevent;

/** A named game event (vibration source). */
public class GameEvent {
    /** An entity was placed (for example from a spawn egg). */
    public static final GameEvent f_157810_ = new GameEvent("entity_place");

    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return "GameEvent{" + name + "}"; }
}
