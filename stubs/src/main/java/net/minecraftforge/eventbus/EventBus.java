// Stand-in of Forge 47 for this build (see README, "The stand-in"): not the real Forge code.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** The plain event bus behind the MOD and FORGE buses. */
public class EventBus implements IEventBus {
    private record Listener(Class<? extends Event> type, boolean receiveCanceled, Consumer<Event> call) {}

    private final String name;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public EventBus() {
        this("bus");
    }

    public EventBus(String name) {
        this.name = name;
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        int found = 0;
        for (Method m : type.getMethods()) {
            if (registerMethod(m, isClass ? null : target, isClass)) found++;
        }
        // Non-public annotated methods of the type itself count too.
        for (Method m : type.getDeclaredMethods()) {
            if (!Modifier.isPublic(m.getModifiers()) && registerMethod(m, isClass ? null : target, isClass)) found++;
        }
        if (found == 0) {
            throw new IllegalArgumentException(type.getName() + " has no @SubscribeEvent methods"
                    + (isClass ? " that are static" : " that are not static"));
        }
    }

    @SuppressWarnings("unchecked")
    private boolean registerMethod(Method m, Object instance, boolean wantStatic) {
        SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
        if (ann == null) return false;
        if (Modifier.isStatic(m.getModifiers()) != wantStatic) return false;
        Class<?>[] params = m.getParameterTypes();
        if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
            throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take exactly one Event argument");
        }
        m.setAccessible(true);
        Class<? extends Event> eventType = (Class<? extends Event>) params[0];
        listeners.add(new Listener(eventType, ann.receiveCanceled(), event -> invoke(m, instance, event)));
        return true;
    }

    private static void invoke(Method m, Object instance, Event event) {
        try {
            m.invoke(instance, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
        listeners.add(new Listener(eventType, false, e -> listener.accept((T) e)));
    }

    @Override
    public boolean post(Event event) {
        // Listeners run only in the order they were added, since this stub has no priorities;
        // Forge runs them by EventPriority first and by registration order only within one
        // priority.
        for (Listener l : listeners) {
            if (!l.type().isInstance(event)) continue;
            if (event.isCanceled() && !l.receiveCanceled()) continue;
            l.call().accept(event);
        }
        return event.isCanceled();
    }

    @Override
    public String toString() {
        return "EventBus[" + name + "]";
    }
}
