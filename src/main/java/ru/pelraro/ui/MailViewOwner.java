package ru.pelraro.ui;

import android.app.Activity;
import android.content.Context;

/**
 * The screen an access event of an activity belongs to.
 */
public class MailViewOwner {

    private final Activity activity;

    public MailViewOwner(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
