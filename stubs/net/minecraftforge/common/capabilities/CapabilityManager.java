// Stand-in for Forge.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.*;
import java.util.*;

public class CapabilityManager {
    private static final Map<Type, Capability<?>> CAPABILITIES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> token) {
        Type type = ((ParameterizedType) token.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return (Capability<T>) CAPABILITIES.computeIfAbsent(type, key -> new Capability<>());
    }
}
