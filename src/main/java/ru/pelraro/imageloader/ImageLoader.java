package ru.pelraro.imageloader;

import android.app.Activity;
import android.widget.ImageView;
public class ImageLoader {
    public ImageLoader.Request load(Object a) {
        throw new UnsupportedOperationException();
    }

    public static class Request {
        public void into(ImageView view, Object options, Activity activity, Object listener) {
        }
    }
}
