package ru.pelraro.features.registry;

public class FeatureRegistry {
    public static <T> T getFeature(Class<T> type) {
        throw new UnsupportedOperationException();
    }
}
