package ru.pelraro.ui.fragments.mailbox;

import android.net.Uri;
import android.content.Context;

public class DownloadsFolder {
    public static Uri getUri(Context context) {
        throw new UnsupportedOperationException();
    }
}
