package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

public class MailViewTracing {
    public static MailViewTracing from(Context context) {
        throw new UnsupportedOperationException();
    }

    public MailViewProfiler.Timer getContentTrace() {
        throw new UnsupportedOperationException();
    }
}
