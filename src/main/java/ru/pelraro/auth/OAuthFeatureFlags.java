package ru.pelraro.auth;

public class OAuthFeatureFlags {
    public static boolean getInstance() {
        throw new UnsupportedOperationException();
    }
}
