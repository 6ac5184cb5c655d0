package ru.pelraro.utils;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application's services, one of each class, registered at start and located by class.
 */
public class Locator {
    private static final Map<Context, Locator> LOCATORS = new WeakHashMap<>();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static Locator from(Context context) {
        synchronized (LOCATORS) {
            Context app = context.getApplicationContext();
            Locator locator = LOCATORS.get(app);
            if (locator == null) {
                locator = new Locator();
                LOCATORS.put(app, locator);
            }
            return locator;
        }
    }

    public <T> T locate(Class<T> cls) {
        Object service = services.get(cls);
        if (service == null) {
            throw new IllegalStateException("No " + cls.getName() + " registered");
        }
        return cls.cast(service);
    }

    public <T> void register(Class<T> cls, T service) {
        services.put(cls, service);
    }
}
