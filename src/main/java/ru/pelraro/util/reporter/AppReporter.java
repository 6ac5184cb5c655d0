package ru.pelraro.util.reporter;

import android.content.Context;

public class AppReporter {
    public static Object getInstance(Context context) {
        throw new UnsupportedOperationException();
    }
}
