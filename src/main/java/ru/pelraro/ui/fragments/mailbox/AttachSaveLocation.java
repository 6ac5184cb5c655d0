package ru.pelraro.ui.fragments.mailbox;

import android.net.Uri;
import android.os.Environment;
import android.content.Context;

/**
 * Where attachments are saved unless the user picks a place: the app's downloads.
 */
public class AttachSaveLocation {
    public static Uri getDefaultUri(Context context) {
        return Uri.fromFile(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
    }
}
