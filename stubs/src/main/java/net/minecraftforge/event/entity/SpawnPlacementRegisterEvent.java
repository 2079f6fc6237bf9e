// Stand-in of Forge 47 for this build (see README, "The stand-in"): not the real Forge code.
package net.minecraftforge.event.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

/** Mod-bus event collecting spawn placement rules, kept in order; the host sets each as its type's rule. */
public class SpawnPlacementRegisterEvent extends Event implements IModBusEvent {
    /** How a new predicate combines with the rule already present for the type. */
    public enum Operation {
        /** Both the existing and the new predicate must pass. */
        AND
    }

    public record Registration(EntityType<?> entityType, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<?> predicate) {}

    private final List<Registration> registrations = new ArrayList<>();

    public SpawnPlacementRegisterEvent() {
    }

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType,
                                            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate,
                                            Operation operation) {
        registrations.add(new Registration(entityType, heightmap, predicate));
    }

    public List<Registration> getRegistrations() {
        return Collections.unmodifiableList(registrations);
    }
}
