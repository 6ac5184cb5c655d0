/*
 * Maps each service class to one instance, building factory-registered services lazily; every
 * method that reads or writes the maps holds the object's lock. locate checks the instances first,
 * then moves a factory's product into them. Either register call replaces whatever was there
 * before for that class.
 */
package ru.pelraro.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.MailApplication;
import ru.pelraro.setup.ModuleFactory;

/**
 * The application's services, one of each class, registered at start and located by class.
 * A service registered through its ModuleFactory is created on its first lookup.
 */
public class Locator {
    private final MailApplication application;
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Map<Class<?>, ModuleFactory<?>> factories = new HashMap<>();

    public Locator(MailApplication application) {
        this.application = application;
    }

    public static Locator from(Context context) {
        // A context that isn't MailApplication is swapped for its application, which must be
        // MailApplication or the cast throws ClassCastException.
        Context app = context instanceof MailApplication ? context : context.getApplicationContext();
        return ((MailApplication) app).getLocator();
    }

    public static <T> T locate(Context context, Class<T> cls) {
        return from(context).locate(cls);
    }

    public synchronized <T> T locate(Class<T> cls) {
        Object service = services.get(cls);
        if (service == null) {
            // Removing the factory before create means it runs at most once per registration; if
            // create throws, the factory is already gone and later lookups throw
            // IllegalStateException.
            ModuleFactory<?> factory = factories.remove(cls);
            if (factory == null) {
                throw new IllegalStateException("No " + cls.getName() + " registered");
            }
            service = factory.create(application);
            services.put(cls, service);
        }
        return cls.cast(service);
    }

    public synchronized <T> void register(Class<T> cls, T service) {
        services.put(cls, service);
    }

    public synchronized <T> void register(ModuleFactory<T> factory) {
        // Dropping a current instance makes the next locate build a new one from this factory.
        services.remove(factory.getClazz());
        factories.put(factory.getClazz(), factory);
    }
}
