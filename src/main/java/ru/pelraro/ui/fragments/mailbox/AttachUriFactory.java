package ru.pelraro.ui.fragments.mailbox;

import android.net.Uri;
import android.content.Context;

import java.io.File;

/**
 * Where an image of a message body goes to be opened or shared: the app's attachment cache, which
 * other apps read through the file provider.
 */
public class AttachUriFactory {
    public static Uri createImageUri(Context context) {
        return Uri.fromFile(new File(context.getCacheDir(), "attachments"));
    }
}
