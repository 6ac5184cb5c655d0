package ru.pelraro.ui.attachmentsgallery;

import android.content.Context;

public class AttachSaving {
    public static class SaveIntentBuilder {
        public Object build(Context context, String t1, String u2) {
            throw new UnsupportedOperationException();
        }
    }
}
