/*
 * Returns the bytes this app can use on the volume holding the given file.
 */
package ru.pelraro.utils;

import java.io.File;

public class StorageUtils {
    public static long getAvailableBytes(File file) {
        return file.getUsableSpace();
    }
}
