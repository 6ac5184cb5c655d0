package ru.pelraro.util.toast;

import android.content.Context;

public class ToastMaker {
    public static ToastMaker from(Context context) {
        throw new UnsupportedOperationException();
    }

    public Object error() {
        throw new UnsupportedOperationException();
    }
}
