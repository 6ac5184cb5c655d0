/*
 * Implements the empty MailViewImagesView; its constructor takes preferences and a context but
 * stores neither.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.content.SharedPreferences;

public class OAuthParamsProvider implements MailViewImagesView {
    public OAuthParamsProvider(SharedPreferences sharedPreferences, Context context) {
    }
}
