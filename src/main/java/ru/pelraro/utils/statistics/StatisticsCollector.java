/*
 * getInstance throws UnsupportedOperationException for any context, and onOpenedFromPush has an
 * empty body.
 */
package ru.pelraro.utils.statistics;

import android.content.Context;

public class StatisticsCollector {
    public static StatisticsCollector getInstance(Context context) {
        throw new UnsupportedOperationException();
    }

    public void onOpenedFromPush() {
    }
}
