package ru.pelraro.logic.content;

import android.content.Context;

/**
 * A mailbox feature that can be on for some folders only.
 */
public enum MailFeature {
    FOLDER_ACCESS,
    SAVE_TO_CLOUD;

    /**
     * The folder a feature is asked for.
     */
    public static class FolderParam {
        private final Context context;
        private final long folderId;

        public FolderParam(Context context, long folderId) {
            this.context = context;
            this.folderId = folderId;
        }

        public Context getContext() {
            return context;
        }

        public long getFolderId() {
            return folderId;
        }
    }
}
