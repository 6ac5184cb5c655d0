package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

public class MailViewTracing {
    public static Object from(Context context) {
        throw new UnsupportedOperationException();
    }
}
