/*
 * Formats an epoch-milliseconds timestamp as both date and time through Android's DateUtils; the
 * one shared instance holds no state.
 */
package ru.pelraro.util;

import android.content.Context;
public class DateFormatter {
    private static final DateFormatter INSTANCE = new DateFormatter();

    public static DateFormatter getInstance() {
        return INSTANCE;
    }

    public String formatDate(long time, Context context) {
        return android.text.format.DateUtils.formatDateTime(context, time, android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_TIME);
    }
}
