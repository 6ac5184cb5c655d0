package ru.pelraro.features.registry;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's optional feature modules (the cloud, for one), by type, as the app's start installs
 * them.
 */
public class FeatureRegistry {

    private static final Map<Class<?>, Object> FEATURES = new HashMap<>();

    public static <T> void register(Class<T> type, T feature) {
        FEATURES.put(type, feature);
    }

    public static <T> T getFeature(Class<T> type) {
        return type.cast(FEATURES.get(type));
    }
}
