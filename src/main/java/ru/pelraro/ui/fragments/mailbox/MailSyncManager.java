package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Syncs the mail of the signed-in account; one per app. (The sign-in's part: a sync is started
 * after each sign-in. The read screen's issue fills in what a sync fetches.)
 */
public class MailSyncManager {
    private static MailSyncManager instance;
    private final List<SyncTask> started = new ArrayList<>();

    public static synchronized MailSyncManager from(Context context) {
        if (instance == null) {
            instance = new MailSyncManager();
        }
        return instance;
    }

    public static MailSyncManager getInstance(Context context) {
        return from(context);
    }

    private final SyncTask headersTask = new SyncTask();
    private final SyncTask contentTask = new SyncTask();
    private final SyncTask renderTask = new SyncTask();

    /**
     * The sync of folder headers, started after a push opened a message.
     */
    public SyncTask getHeadersTask() {
        return headersTask;
    }

    public SyncTask getContentTask() {
        return contentTask;
    }

    public SyncTask getRenderTask() {
        return renderTask;
    }

    public SyncTask createSyncTask() {
        return new SyncTask();
    }

    /** The syncs started so far. */
    public synchronized List<SyncTask> getStartedTasks() {
        return new ArrayList<>(started);
    }

    public class SyncTask {
        public void start() {
            synchronized (MailSyncManager.this) {
                started.add(this);
            }
        }
    }
}
