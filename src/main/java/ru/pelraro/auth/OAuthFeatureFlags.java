package ru.pelraro.auth;

public class OAuthFeatureFlags {
    public static OAuthFeatureFlags getInstance() {
        throw new UnsupportedOperationException();
    }

    public boolean isEnabled() {
        return false;
    }
}
