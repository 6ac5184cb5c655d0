/*
 * Reports whether the device runs Android P (API 28) or later.
 */
package ru.pelraro.utils;

import android.os.Build;

public final class SdkUtils {
    private SdkUtils() {
    }

    public static boolean isAtLeastP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
