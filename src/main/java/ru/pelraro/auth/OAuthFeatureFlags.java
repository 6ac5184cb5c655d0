package ru.pelraro.auth;

/**
 * Whether accounts sign in by OAuth tokens (else by session cookies).
 */
public final class OAuthFeatureFlags {
    private static final OAuthFeatureFlags INSTANCE = new OAuthFeatureFlags();
    private volatile boolean oAuthEnabled = true;

    public static OAuthFeatureFlags getInstance() {
        return INSTANCE;
    }

    public boolean isOAuthEnabled() {
        return oAuthEnabled;
    }
}
