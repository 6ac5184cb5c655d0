package ru.pelraro.ui.fragments.mailbox;

import android.net.Uri;
import android.content.Context;

public class AttachUriFactory {
    public static Uri createImageUri(Context context) {
        throw new UnsupportedOperationException();
    }
}
