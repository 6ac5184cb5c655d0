/*
 * Static lookup of the app's MailAppAnalytics through the Locator reached from a given Context.
 */
package ru.pelraro.analytics;

import android.content.Context;

import ru.pelraro.utils.Locator;

public final class MailAppDependencies {
    private MailAppDependencies() {
    }

    public static MailAppAnalytics analytics(Context context) {
        return Locator.from(context).locate(MailAppAnalytics.class);
    }
}
