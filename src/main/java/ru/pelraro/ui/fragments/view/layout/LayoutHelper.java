package ru.pelraro.ui.fragments.view.layout;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Lays a screen's window out: content resizes for the keyboard.
 */
public final class LayoutHelper {

    private LayoutHelper() {
    }

    public static void setup(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
