package ru.pelraro.logic.share;

import android.net.Uri;
import java.io.File;
import android.content.Context;

public class MailFileProvider {
    public static Uri getUri(Context context, File file) {
        throw new UnsupportedOperationException();
    }
}
