package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

public class MailViewProfiler {
    public static MailViewProfiler from(Context context) {
        throw new UnsupportedOperationException();
    }

    public Object getLoadTimer() {
        throw new UnsupportedOperationException();
    }

    public Object getRenderTimer() {
        throw new UnsupportedOperationException();
    }

    public Object getShowTimer() {
        throw new UnsupportedOperationException();
    }
}
