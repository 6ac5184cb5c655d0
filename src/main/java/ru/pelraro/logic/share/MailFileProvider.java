package ru.pelraro.logic.share;

import android.net.Uri;
import java.io.File;
import android.content.Context;

import androidx.core.content.FileProvider;

/**
 * Gives other apps the app's saved files (attachments) by content URIs.
 */
public class MailFileProvider extends FileProvider {

    public static Uri getUri(Context context, File file) {
        return getUriForFile(context, context.getPackageName() + ".files", file);
    }
}
