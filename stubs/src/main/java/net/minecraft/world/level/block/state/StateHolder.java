// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

/**
 * An owner plus one value for each of its properties. States are canonical: each value combination
 * exists once in the owner's StateDefinition, so setValue returns that shared object.
 */
public abstract class StateHolder<O, S extends StateHolder<O, S>> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;
    private StateDefinition<O, S> definition;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(values);
    }

    void setDefinition(StateDefinition<O, S> definition) {
        this.definition = definition;
    }

    /** The properties this state has a value for. */
    public java.util.Set<Property<?>> getProperties() { return values.keySet(); }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return property.getValueClass().cast(v);
    }

    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        Comparable<?> old = values.get(property);
        if (old == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        }
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        }
        @SuppressWarnings("unchecked") S self = (S) this;
        if (old.equals(value)) return self;
        return definition.lookup(values, property, value);
    }

    /** This state with the named property set from its text ("age", "3"); unchanged if the owner has none. */
    public S withValueNamed(String name, String text) {
        for (Property<?> p : values.keySet()) if (p.getName().equals(name)) return withText(p, text);
        @SuppressWarnings("unchecked") S self = (S) this;
        return self;
    }

    private <T extends Comparable<T>> S withText(Property<T> p, String text) {
        for (T v : p.getPossibleValues()) if (p.getName(v).equals(text)) return m_61124_(p, v);
        throw new IllegalArgumentException("Property " + p + " of " + owner + " has no value " + text);
    }

    @Override
    public String toString() {
        if (values.isEmpty()) return String.valueOf(owner);
        StringBuilder sb = new StringBuilder(String.valueOf(owner)).append('[');
        boolean first = true;
        for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            sb.append(e.getKey().getName()).append('=').append(nameOf(e.getKey(), e.getValue()));
        }
        return sb.append(']').toString();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String nameOf(Property p, Comparable v) {
        return p.getName(v);
    }
}
