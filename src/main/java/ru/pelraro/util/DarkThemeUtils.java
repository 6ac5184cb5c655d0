/*
 * Reads the stored theme choice from the default shared preferences under "dark_theme" and turns
 * it into an AppCompat night mode for one activity. getDarkThemeSetting does the reading and
 * applyTheme the mapping, while isDarkTheme looks only at the current system configuration,
 * whatever the stored choice.
 */
package ru.pelraro.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * The user's theme choice: light, dark, or as the system.
 */
public class DarkThemeUtils {

    public enum DarkThemeSetting {
        LIGHT,
        DARK,
        SYSTEM
    }

    private final Context context;

    public DarkThemeUtils(Context context) {
        this.context = context;
    }

    /**
     * Whether the system's night mode is on.
     */
    public static boolean isDarkTheme(Context context) {
        // Masking keeps only the night bits of uiMode, so the other flags packed into it, such as
        // the UI mode type, can't spoil the comparison.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void applyTheme(Activity activity) {
        // An activity that doesn't extend AppCompatActivity gets no local night mode at all.
        if (activity instanceof AppCompatActivity) {
            int mode;
            switch (new DarkThemeUtils(activity).getDarkThemeSetting()) {
                case LIGHT:
                    mode = AppCompatDelegate.MODE_NIGHT_NO;
                    break;
                case DARK:
                    mode = AppCompatDelegate.MODE_NIGHT_YES;
                    break;
                // SYSTEM lands here, so the activity follows the device's night setting.
                default:
                    mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                    break;
            }
            ((AppCompatActivity) activity).getDelegate().setLocalNightMode(mode);
        }
    }

    public DarkThemeSetting getDarkThemeSetting() {
        // With nothing stored the default is SYSTEM; a stored string that isn't one of the three
        // constant names makes valueOf throw IllegalArgumentException.
        String value = PreferenceManager.getDefaultSharedPreferences(context).getString("dark_theme", DarkThemeSetting.SYSTEM.name());
        return DarkThemeSetting.valueOf(value);
    }
}
