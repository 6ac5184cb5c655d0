package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

public class MailSyncManager {
    public static MailSyncManager getInstance(Context context) {
        throw new UnsupportedOperationException();
    }

    public MailSyncManager.SyncTask getHeadersTask() {
        throw new UnsupportedOperationException();
    }

    public MailSyncManager.SyncTask getContentTask() {
        throw new UnsupportedOperationException();
    }

    public MailSyncManager.SyncTask getRenderTask() {
        throw new UnsupportedOperationException();
    }

    public static class SyncTask {
    }
}
