/*
 * Builds chooser intents that send or view a content URI with the stored MIME type, each granting
 * the receiving app read permission on that URI.
 */
package ru.pelraro.ui.attachmentsgallery;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents that hand a saved file to other apps, through the chooser.
 */
public class GalleryIntentFactory {

    private final String mimeType;

    protected GalleryIntentFactory(String mimeType) {
        this.mimeType = mimeType;
    }

    public Intent createShareIntent(Uri uri) {
        Intent send = new Intent(Intent.ACTION_SEND).setType(mimeType).putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title leaves the chooser's default heading.
        return Intent.createChooser(send, null);
    }

    public Intent createViewIntent(Uri uri) {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(view, null);
    }
}
