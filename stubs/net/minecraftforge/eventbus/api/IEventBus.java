// Stand-in for Forge: delivers each event to the listeners of its type, and of its generic type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * A class here, not Forge's interface; listeners run in the order added, with no priorities.
 */
public class IEventBus {
    private final List<Map.Entry<Type, Consumer<Object>>> listeners = new ArrayList<>();

    public <T> void addListener(Class<T> type, Consumer<T> listener) { listeners.add(Map.entry(type, event -> listener.accept(type.cast(event)))); }

    // Takes a class's static @SubscribeEvent methods.
    public void register(Class<?> target) {
        for (Method method : target.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) {
                listeners.add(Map.entry(method.getGenericParameterTypes()[0], event -> {
                    try {
                        method.invoke(null, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }));
            }
        }
    }

    public void post(Object event) {
        for (var listener : List.copyOf(listeners)) {
            if (accepts(listener.getKey(), event)) {
                listener.getValue().accept(event);
            }
        }
    }

    private static boolean accepts(Type type, Object event) {
        if (type instanceof ParameterizedType generic) {
            // Generic matching reads only AttachCapabilitiesEvent's type here; Forge covers every
            // GenericEvent.
            return accepts(generic.getRawType(), event) && ((AttachCapabilitiesEvent<?>) event).type == generic.getActualTypeArguments()[0];
        }
        return ((Class<?>) type).isInstance(event);
    }
}
