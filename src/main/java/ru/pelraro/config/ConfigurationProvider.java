package ru.pelraro.config;

import android.content.Context;

/**
 * Holds the application's current configuration.
 */
public class ConfigurationProvider {

    private static ConfigurationProvider instance;

    private Configuration configuration = new Configuration();

    public static synchronized ConfigurationProvider from(Context context) {
        if (instance == null) {
            instance = new ConfigurationProvider();
        }
        return instance;
    }

    public static ConfigurationProvider getInstance(Context context) {
        return from(context);
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }
}
