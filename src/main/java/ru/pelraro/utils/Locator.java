package ru.pelraro.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The application's services by type. The application fills it at start; screens look services
 * up through their context.
 */
public class Locator {

    private static final Map<Context, Locator> LOCATORS = new WeakHashMap<>();

    private final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized Locator from(Context context) {
        Context app = context.getApplicationContext();
        Locator locator = LOCATORS.get(app);
        if (locator == null) {
            locator = new Locator();
            LOCATORS.put(app, locator);
        }
        return locator;
    }

    public static <T> T locate(Context context, Class<T> type) {
        return from(context).locate(type);
    }

    public synchronized <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    public synchronized <T> T locate(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            throw new IllegalStateException(type.getName() + " is not registered");
        }
        return type.cast(service);
    }
}
