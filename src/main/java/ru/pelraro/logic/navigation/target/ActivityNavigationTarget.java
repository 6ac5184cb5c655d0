package ru.pelraro.logic.navigation.target;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a resolved link from the given activity.
 */
public class ActivityNavigationTarget {
    private final Activity activity;

    public ActivityNavigationTarget(Activity activity) {
        this.activity = activity;
    }

    public void navigate(Intent intent) {
        activity.startActivity(intent);
    }
}
