package ru.pelraro.util;

/**
 * Features that this build has switched on or off.
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /** Registration on another service's screens: off, the app registers itself. */
    public static boolean isExternalRegistrationEnabled() {
        return false;
    }

    /** Sign-in by an SMS code: off, the mail API here has no SMS sign-in. */
    public static boolean isSmsLoginEnabled() {
        return false;
    }
}
