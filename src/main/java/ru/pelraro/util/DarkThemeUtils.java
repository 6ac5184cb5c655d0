package ru.pelraro.util;

import android.content.Context;

public class DarkThemeUtils {
    public enum DarkThemeSetting {
        LIGHT,
        DARK;
    }

    public DarkThemeUtils(Context context) {
    }

    public static boolean isDarkTheme(Context context) {
        throw new UnsupportedOperationException();
    }

    public DarkThemeSetting getDarkThemeSetting() {
        throw new UnsupportedOperationException();
    }
}
