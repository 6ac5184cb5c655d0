package ru.pelraro.utils;

import android.content.Context;

/**
 * Whether new mailboxes can be registered from the app: not with the mail API here, which has no
 * sign-up.
 */
public final class RegistrationAvailability {
    private RegistrationAvailability() {
    }

    public static boolean isAvailable(Context context) {
        return false;
    }
}
