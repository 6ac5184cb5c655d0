package ru.pelraro.di.locator;

public class ServiceLocator {
    public static <T> T get(Class<T> type) {
        throw new UnsupportedOperationException();
    }
}
