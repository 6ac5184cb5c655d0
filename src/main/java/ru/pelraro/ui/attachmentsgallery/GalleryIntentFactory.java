package ru.pelraro.ui.attachmentsgallery;

import android.content.Intent;
import android.net.Uri;

public class GalleryIntentFactory {
    public Intent createShareIntent(Uri uri) {
        throw new UnsupportedOperationException();
    }

    public Intent createViewIntent(Uri uri) {
        throw new UnsupportedOperationException();
    }
}
