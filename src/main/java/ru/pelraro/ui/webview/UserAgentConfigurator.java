package ru.pelraro.ui.webview;

import android.content.Context;

import com.my.mail.R;

import ru.pelraro.network.MailApi;

/**
 * The user agent of the app's web requests: the system's, then the app's own.
 */
public final class UserAgentConfigurator {
    private UserAgentConfigurator() {
    }

    public static String buildUserAgent(String systemUserAgent, Context context) {
        MailApi api = new MailApi(context, "new_mail_api", R.string.new_mail_api_default_scheme, R.string.new_mail_api_default_host);
        return systemUserAgent + " " + api.getUserAgent();
    }
}
