package ru.pelraro.ui.photos;

import java.util.List;
import android.content.Context;

public class ImageViewerActivity {
    public static class Companion {
        public static Object createIntent(Context context, List<String> list) {
            throw new UnsupportedOperationException();
        }
    }
}
