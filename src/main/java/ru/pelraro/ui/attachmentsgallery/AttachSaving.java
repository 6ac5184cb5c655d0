package ru.pelraro.ui.attachmentsgallery;

import android.content.Intent;
import android.content.Context;

public class AttachSaving {
    /**
     * The system's picker of where to save a new document of the type, proposing the name.
     */
    public static class SaveIntentBuilder {
        public Intent build(Context context, String mimeType, String fileName) {
            return new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(mimeType).putExtra(Intent.EXTRA_TITLE, fileName);
        }
    }
}
