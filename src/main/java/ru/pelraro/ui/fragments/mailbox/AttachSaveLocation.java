package ru.pelraro.ui.fragments.mailbox;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Environment;
import android.content.Context;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okio.BufferedSink;
import okio.Okio;

/**
 * Where attachments are saved unless the user picks a place: the app's downloads.
 */
public class AttachSaveLocation {
    public static Uri getDefaultUri(Context context) {
        return Uri.fromFile(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
    }

    /**
     * Writes the data into a file (a file URI) or the document the user picked (a content URI).
     */
    static void write(Context context, Uri target, InputStream data) throws IOException {
        OutputStream out = ContentResolver.SCHEME_CONTENT.equals(target.getScheme())
                ? context.getContentResolver().openOutputStream(target) : new FileOutputStream(target.getPath());
        if (out == null) {
            throw new FileNotFoundException(target.toString());
        }
        try (InputStream in = data; BufferedSink sink = Okio.buffer(Okio.sink(out))) {
            sink.writeAll(Okio.source(in));
        }
    }
}
