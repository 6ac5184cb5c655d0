package ru.pelraro.network;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

/**
 * Where a mail API lives: its scheme and host, from the resources unless a setting under the
 * API's name overrides them (as "scheme://host"), and the user agent its requests carry.
 */
public class MailApi {

    private final Context context;
    private final Uri base;

    public MailApi(Context context, String name, int defaultSchemeRes, int defaultHostRes) {
        this.context = context;
        String override = PreferenceManager.getDefaultSharedPreferences(context).getString(name, null);
        base = override != null ? Uri.parse(override)
                : new Uri.Builder().scheme(context.getString(defaultSchemeRes)).authority(context.getString(defaultHostRes)).build();
    }

    public Uri getBaseUri() {
        return base;
    }

    public String getUserAgent() {
        return "Mail/" + context.getPackageName() + " (Android " + Build.VERSION.RELEASE + ")";
    }
}
