package ru.pelraro.util;

public class CloudAvailability {
    public static boolean isAvailable() {
        throw new UnsupportedOperationException();
    }
}
