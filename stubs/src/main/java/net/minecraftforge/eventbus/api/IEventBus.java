// Stand-in of Forge 47 for this build (see README, "The stand-in"): not the real Forge code.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** Dispatches posted events by type to registered listeners. */
public interface IEventBus {
    /**
     * Registers the {@link SubscribeEvent} methods of the target: the static ones when the target
     * is a Class, the instance ones otherwise.
     */
    void register(Object target);

    /** Adds a consumer called for every posted event that is an instance of eventType. */
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Calls the matching listeners in registration order; returns whether the event ended canceled. */
    boolean post(Event event);
}
