package ru.pelraro.util;

import java.io.File;
import android.content.Context;
import android.os.Environment;

/**
 * Where a message is saved as a PDF: the app's downloads, where attachments are saved too.
 */
public class SaveDirectoryProvider {
    private final Context context;

    private SaveDirectoryProvider(Context context) {
        this.context = context;
    }

    public static SaveDirectoryProvider from(Context context) {
        return new SaveDirectoryProvider(context);
    }

    public File getDirectory() {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }
}
