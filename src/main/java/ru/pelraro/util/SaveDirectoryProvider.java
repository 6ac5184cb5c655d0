package ru.pelraro.util;

import java.io.File;
import android.content.Context;

public class SaveDirectoryProvider {
    public static SaveDirectoryProvider from(Context context) {
        throw new UnsupportedOperationException();
    }

    public File getDirectory() {
        throw new UnsupportedOperationException();
    }
}
