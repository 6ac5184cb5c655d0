package ru.pelraro.util;

import java.io.File;
import android.content.Context;

public class SaveDirectoryProvider {
    public static File from(Context context) {
        throw new UnsupportedOperationException();
    }
}
