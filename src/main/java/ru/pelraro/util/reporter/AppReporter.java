package ru.pelraro.util.reporter;

import android.content.Context;

public class AppReporter {
    public static AppReporter getInstance(Context context) {
        throw new UnsupportedOperationException();
    }

    public Object getBuilder() {
        throw new UnsupportedOperationException();
    }
}
