package ru.pelraro.util;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's dark theme: it follows the system's night mode.
 */
public final class DarkThemeUtils {
    private DarkThemeUtils() {
    }

    public static void applyTheme(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }
}
