package ru.pelraro.ui.attachmentsgallery;

import android.content.Intent;
import android.content.Context;

public class AttachSaving {
    public static class SaveIntentBuilder {
        public Intent build(Context context, String t1, String u2) {
            throw new UnsupportedOperationException();
        }
    }
}
