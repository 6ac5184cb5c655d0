package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Syncs the mail of the signed-in account. The app keeps no copy of the mailbox: a sync has the
 * screens that show its messages load them again from the server.
 */
public class MailSyncManager {
    private final Context context;

    private MailSyncManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MailSyncManager from(Context context) {
        return new MailSyncManager(context);
    }

    public static MailSyncManager getInstance(Context context) {
        return from(context);
    }

    /**
     * The sync of folder headers, started after a push opened a message.
     */
    public SyncTask getHeadersTask() {
        return new SyncTask();
    }

    public SyncTask getContentTask() {
        return new SyncTask();
    }

    public SyncTask getRenderTask() {
        return new SyncTask();
    }

    public SyncTask createSyncTask() {
        return new SyncTask();
    }

    public class SyncTask {
        public void start() {
            CommonDataManager.from(context).notifyMailsChanged();
        }
    }
}
