package ru.pelraro.features.registry;

/**
 * The app's optional feature modules (the cloud, for one), by type. This build installs none.
 */
public class FeatureRegistry {
    public static <T> T getFeature(Class<T> type) {
        return null;
    }
}
