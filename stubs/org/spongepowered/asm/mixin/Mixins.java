// Stand-in for the Mixin runtime, without weaving: a target method calls head(), which runs the @Inject(at = @At("HEAD"))
// handlers of the mixin configs that the MixinConfigs attribute of the manifests on the class path names.
package org.spongepowered.asm.mixin;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;
import java.util.function.Supplier;
import java.util.jar.Manifest;

import com.google.gson.*;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class Mixins {
    private static final Map<Method, Object> HANDLERS = new LinkedHashMap<>();

    static {
        try {
            ClassLoader loader = Mixins.class.getClassLoader();
            for (URL manifest : Collections.list(loader.getResources("META-INF/MANIFEST.MF"))) {
                String configs = new Manifest(manifest.openStream()).getMainAttributes().getValue("MixinConfigs");
                for (String config : configs == null ? new String[0] : configs.split(",")) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(loader.getResourceAsStream(config.trim()))).getAsJsonObject();
                    // Only the mixins array is read; Mixin also reads client and server.
                    for (JsonElement name : json.getAsJsonArray("mixins")) {
                        Class<?> mixin = Class.forName(json.get("package").getAsString() + "." + name.getAsString());
                        for (Method method : mixin.getDeclaredMethods()) {
                            // Keeps HEAD injections only and ignores cancellable; Mixin refuses
                            // setReturnValue when it is false.
                            if (method.isAnnotationPresent(Inject.class) && method.getAnnotation(Inject.class).at()[0].value().equals("HEAD")) {
                                method.setAccessible(true);
                                // Handlers run on a new mixin object here; Mixin merges them into
                                // the target class.
                                HANDLERS.put(method, mixin.getConstructor().newInstance());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    // The value a HEAD handler of the target's method returned, else the method's own body.
    public static <R> R head(Object target, String method, Supplier<R> body) {
        for (var handler : HANDLERS.entrySet()) {
            var info = new CallbackInfoReturnable<R>();
            if (Arrays.stream(handler.getKey().getDeclaringClass().getAnnotation(Mixin.class).value()).anyMatch(type -> type.isInstance(target))
                    && List.of(handler.getKey().getAnnotation(Inject.class).method()).contains(method)) {
                try {
                    handler.getKey().invoke(handler.getValue(), info);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (info.cancelled) {
                return info.returnValue;
            }
        }
        return body.get();
    }
}
