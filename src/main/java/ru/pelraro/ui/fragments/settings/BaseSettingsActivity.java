/*
 * Static boolean lookups in the default shared preferences, each with its own key and default.
 * Nothing here writes them, and the private constructor prevents instances.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;

import android.preference.PreferenceManager;

/**
 * The user's mail settings, read from the default preferences.
 */
public final class BaseSettingsActivity {

    private BaseSettingsActivity() {
    }

    /**
     * A missing key returns the default given here. Images, banners and scroll-hide default to on,
     * and thread mode defaults to off.
     */
    private static boolean get(Context context, String key, boolean byDefault) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, byDefault);
    }

    public static boolean isShowImagesEnabled(Context context) {
        return get(context, "show_images", true);
    }

    public static boolean isThreadModeEnabled(Context context) {
        return get(context, "thread_mode", false);
    }

    public static boolean isBannersEnabled(Context context) {
        return get(context, "banners_enabled", true);
    }

    public static boolean isScrollHideEnabled(Context context) {
        return get(context, "scroll_hide", true);
    }
}
