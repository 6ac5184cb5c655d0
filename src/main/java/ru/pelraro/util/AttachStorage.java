package ru.pelraro.util;

import java.io.File;
import android.content.Context;

/**
 * Where the attachments opened in the gallery are kept: the app's cache, one folder per account.
 */
public class AttachStorage {

    private final Context context;

    private AttachStorage(Context context) {
        this.context = context;
    }

    public static AttachStorage from(Context context) {
        return new AttachStorage(context);
    }

    public File getDirectory(String account) {
        return new File(context.getCacheDir(), "attachments/" + account);
    }
}
