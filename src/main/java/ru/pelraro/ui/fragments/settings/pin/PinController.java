package ru.pelraro.ui.fragments.settings.pin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import ru.pelraro.util.pin.PinStorageImpl;

/**
 * The PIN lock of a screen: while a PIN is set and not yet entered on this screen, each check
 * opens the PIN screen; a right PIN unlocks the screen (its saved state keeps that,
 * {@link #KEY_UNLOCKED}), leaving the PIN screen otherwise closes it.
 */
public class PinController {
    public static final String KEY_UNLOCKED = "pin_unlocked";
    public static final int REQUEST_CODE = 0x5049;
    private static final Set<Activity> UNLOCKED = Collections.newSetFromMap(new WeakHashMap<>());

    private final Activity activity;
    private boolean checking;

    public PinController(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_UNLOCKED)) {
            UNLOCKED.add(activity);
        }
    }

    public static boolean isUnlocked(Activity activity) {
        return UNLOCKED.contains(activity);
    }

    public void checkPin() {
        if (checking || isUnlocked(activity) || !new PinStorageImpl(activity.getApplication()).isPinSet()) {
            return;
        }
        checking = true;
        activity.startActivityForResult(new Intent(activity, PinActivity.class), REQUEST_CODE);
    }

    /** True when the result was the PIN screen's. */
    public boolean handleActivityResult(int requestCode, int resultCode) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        checking = false;
        if (resultCode == Activity.RESULT_OK) {
            UNLOCKED.add(activity);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
        return true;
    }
}
