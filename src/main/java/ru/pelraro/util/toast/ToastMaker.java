package ru.pelraro.util.toast;

import android.content.Context;

public class ToastMaker {
    public static Object from(Context context) {
        throw new UnsupportedOperationException();
    }
}
