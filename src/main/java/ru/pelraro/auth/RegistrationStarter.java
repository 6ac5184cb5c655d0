package ru.pelraro.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Opens registration on the login screen. from: the screen it is started from. */
public final class RegistrationStarter {
    private RegistrationStarter() {
    }

    public static void startRegistration(Activity activity, String from) {
        startRegistrationWithParams(activity, from, new Bundle());
    }

    /** params: what registration starts with (e.g. the login). */
    public static void startRegistrationWithParams(Activity activity, String from, Bundle params) {
        activity.startActivity(new Intent(activity, LoginActivity.class)
                .putExtras(params)
                .putExtra(LoginActivity.EXTRA_REGISTRATION, from));
    }
}
