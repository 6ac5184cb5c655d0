package ru.pelraro.ui.fragments.mailbox;

import android.net.Uri;
import android.content.Context;

public class AttachSaveLocation {
    public static Uri getDefaultUri(Context context) {
        throw new UnsupportedOperationException();
    }
}
