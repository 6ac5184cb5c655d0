package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

public class MailSyncManager {
    public static MailSyncManager getInstance(Context context) {
        throw new UnsupportedOperationException();
    }

    public Object getHeadersTask() {
        throw new UnsupportedOperationException();
    }

    public Object getContentTask() {
        throw new UnsupportedOperationException();
    }

    public Object getRenderTask() {
        throw new UnsupportedOperationException();
    }
}
