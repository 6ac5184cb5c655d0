package ru.pelraro.ui.writemail;

import android.content.Intent;
import android.content.Context;

public class WriteActivity {
    public static Intent createSendIntent(Context context, String t) {
        throw new UnsupportedOperationException();
    }

    public static Intent createIntent(Context context, int b) {
        throw new UnsupportedOperationException();
    }

    public static Intent createWriteIntent(Context context, int b) {
        throw new UnsupportedOperationException();
    }
}
