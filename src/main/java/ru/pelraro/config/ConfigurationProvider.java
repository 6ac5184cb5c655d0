package ru.pelraro.config;

import android.content.Context;

public class ConfigurationProvider {
    public static ConfigurationProvider from(Context context) {
        throw new UnsupportedOperationException();
    }

    public boolean getConfiguration() {
        throw new UnsupportedOperationException();
    }
}
