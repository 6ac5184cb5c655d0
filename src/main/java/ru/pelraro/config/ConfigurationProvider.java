/*
 * Gives access to the app's Configuration through a provider that Locator finds for a Context.
 */
package ru.pelraro.config;

import android.content.Context;

import ru.pelraro.utils.Locator;

public interface ConfigurationProvider {
    Configuration getConfiguration();

    static ConfigurationProvider from(Context context) {
        return Locator.from(context).locate(ConfigurationProvider.class);
    }

    static ConfigurationProvider getInstance(Context context) {
        // Delegates to from, so both names return whatever Locator finds.
        return from(context);
    }
}
