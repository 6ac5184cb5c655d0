package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

/**
 * The background syncs of the mailbox: headers, message contents and their rendering.
 */
public class MailSyncManager {

    private static MailSyncManager instance;

    private final SyncTask headersTask = new SyncTask();
    private final SyncTask contentTask = new SyncTask();
    private final SyncTask renderTask = new SyncTask();

    public static synchronized MailSyncManager getInstance(Context context) {
        if (instance == null) {
            instance = new MailSyncManager();
        }
        return instance;
    }

    public static MailSyncManager from(Context context) {
        return getInstance(context);
    }

    public SyncTask getHeadersTask() {
        return headersTask;
    }

    public SyncTask getContentTask() {
        return contentTask;
    }

    public SyncTask getRenderTask() {
        return renderTask;
    }

    /**
     * One sync; started once, it stays started.
     */
    public static class SyncTask {
        private boolean started;

        public void start() {
            started = true;
        }

        public boolean isStarted() {
            return started;
        }
    }
}
