package ru.pelraro.util;

import java.io.File;
import android.content.Context;

public class AttachStorage {
    public static AttachStorage from(Context context) {
        throw new UnsupportedOperationException();
    }

    public File getDirectory(String url) {
        throw new UnsupportedOperationException();
    }
}
