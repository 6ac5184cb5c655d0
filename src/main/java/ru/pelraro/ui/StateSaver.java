package ru.pelraro.ui;

import android.app.Activity;
import android.os.Bundle;

import ru.pelraro.ui.fragments.settings.pin.PinController;

/**
 * Saves what the activity's helpers keep outside the activity: whether its PIN was entered.
 */
public class StateSaver {
    private final Activity activity;

    public StateSaver(Activity activity) {
        this.activity = activity;
    }

    public void save(Bundle outState) {
        outState.putBoolean(PinController.KEY_UNLOCKED, PinController.isUnlocked(activity));
    }
}
