package ru.pelraro.network;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

/**
 * Where the mail API is: its scheme and host (defaults in resources) and the app's user agent.
 * The system property {@link #HOST_PROPERTY} (e.g. http://127.0.0.1:8080), when set, takes the
 * place of scheme and host in every URL built here.
 */
public class MailApi {
    public static final String HOST_PROPERTY = "mail.api.url";

    private final String scheme;
    private final String host;
    private final String userAgent;

    /** name: the API's name among the app's hosts; the two resources hold its default scheme and host. */
    public MailApi(Context context, String name, int defaultSchemeRes, int defaultHostRes) {
        this.scheme = context.getString(defaultSchemeRes);
        this.host = context.getString(defaultHostRes);
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = null;
        }
        this.userAgent = "MailApp/" + (version == null ? "0" : version) + " (Android " + Build.VERSION.RELEASE + ")";
    }

    public String getUserAgent() {
        return userAgent;
    }

    /** The URL of a path on the API ("/oauth/token"), or of an absolute API URL, on the host in use. */
    public String url(String pathOrUrl) {
        String base = System.getProperty(HOST_PROPERTY);
        if (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
            if (base == null) {
                return pathOrUrl;
            }
            Uri uri = Uri.parse(pathOrUrl);
            String rest = uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
            return base + rest;
        }
        return (base != null ? base : scheme + "://" + host) + pathOrUrl;
    }
}
