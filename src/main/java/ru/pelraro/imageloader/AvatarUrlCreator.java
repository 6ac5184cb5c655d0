package ru.pelraro.imageloader;

import android.content.Context;
import android.net.Uri;

import com.my.mail.R;

import ru.pelraro.network.MailApi;

/**
 * The avatar URL of an email on the mail API; name, when given, is the initials' source for an
 * address without a picture.
 */
public class AvatarUrlCreator {
    private final MailApi mailApi;

    public AvatarUrlCreator(Context context) {
        mailApi = new MailApi(context, "new_mail_api", R.string.new_mail_api_default_scheme, R.string.new_mail_api_default_host);
    }

    public String createUrl(String email, String name, int size) {
        Uri.Builder uri = Uri.parse(mailApi.url("/api/v1/user/avatar")).buildUpon()
                .appendQueryParameter("email", email)
                .appendQueryParameter("width", String.valueOf(size));
        if (name != null) {
            uri.appendQueryParameter("name", name);
        }
        return uri.build().toString();
    }
}
