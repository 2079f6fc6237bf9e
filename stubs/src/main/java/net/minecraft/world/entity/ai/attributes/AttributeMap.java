// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The attribute instances of one entity, made from its type's supplier. */
public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        for (Attribute a : supplier.getBaseValues().keySet()) instances.put(a, supplier.createInstance(a));
    }

    /** The instance, or null when the entity does not have this attribute. */
    public AttributeInstance getInstance(Attribute attribute) { return instances.get(attribute); }

    /** Current value; an attribute the entity lacks reads as its default. */
    public double getValue(Attribute attribute) {
        AttributeInstance inst = instances.get(attribute);
        return inst != null ? inst.getValue() : attribute.getDefaultValue();
    }

    public Collection<AttributeInstance> getInstances() { return Collections.unmodifiableCollection(instances.values()); }
}
