package ru.pelraro.logic.content;

import android.app.Activity;

/**
 * Whether an activity can still take part in an access event: it is neither finishing nor gone.
 */
public class ActivityAccess {

    private final Activity activity;

    public ActivityAccess(Activity activity) {
        this.activity = activity;
    }

    public void checkAccess() throws AccessibilityException {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            throw new AccessibilityException("the screen is gone");
        }
    }
}
