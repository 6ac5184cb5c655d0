package ru.pelraro.util;

import android.content.Context;
public class DateFormatter {
    public static DateFormatter getInstance() {
        throw new UnsupportedOperationException();
    }

    public String formatDate(long time, Context context) {
        return android.text.format.DateUtils.formatDateTime(context, time, android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_TIME);
    }
}
