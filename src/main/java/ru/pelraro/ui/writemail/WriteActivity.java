package ru.pelraro.ui.writemail;

import android.content.Context;

public class WriteActivity {
    public static Object createSendIntent(Context context, String t) {
        throw new UnsupportedOperationException();
    }
}
