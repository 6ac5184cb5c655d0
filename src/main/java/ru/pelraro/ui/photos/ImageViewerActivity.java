package ru.pelraro.ui.photos;

import android.content.Intent;
import java.util.List;
import android.content.Context;

public class ImageViewerActivity {
    public static class Companion {
        public static Intent createIntent(Context context, List<String> list) {
            throw new UnsupportedOperationException();
        }
    }
}
