package ru.pelraro.util;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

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
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public DarkThemeSetting getDarkThemeSetting() {
        String value = PreferenceManager.getDefaultSharedPreferences(context).getString("dark_theme", DarkThemeSetting.SYSTEM.name());
        return DarkThemeSetting.valueOf(value);
    }
}
