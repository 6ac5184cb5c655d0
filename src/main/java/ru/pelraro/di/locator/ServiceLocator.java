package ru.pelraro.di.locator;

import ru.pelraro.features.registry.FeatureRegistry;

/**
 * The app's optional features by type, as the feature registry holds them; null for one not
 * installed.
 */
public class ServiceLocator {
    public static <T> T get(Class<T> type) {
        return FeatureRegistry.getFeature(type);
    }
}
