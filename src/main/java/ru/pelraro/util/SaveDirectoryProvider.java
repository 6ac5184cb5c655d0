package ru.pelraro.util;

import java.io.File;
import android.content.Context;
import android.os.Environment;

/**
 * Where a message is saved as a PDF: the shared downloads folder.
 */
public class SaveDirectoryProvider {

    public static SaveDirectoryProvider from(Context context) {
        return new SaveDirectoryProvider();
    }

    public File getDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }
}
