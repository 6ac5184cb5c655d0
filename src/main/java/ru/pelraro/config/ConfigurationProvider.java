package ru.pelraro.config;

import android.content.Context;

public class ConfigurationProvider {
    public static Object from(Context context) {
        throw new UnsupportedOperationException();
    }

    public boolean getConfiguration() {
        throw new UnsupportedOperationException();
    }
}
