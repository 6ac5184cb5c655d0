package ru.pelraro.ui.dialogs;

import java.io.Serializable;

/**
 * What the notice after an edit of messages goes by: the folder they went to (-1: deleted).
 */
public class UndoListenerFabric {
    public UndoListenerFabric.UndoListener getForFolder(long folderId) {
        return new UndoListener(folderId);
    }

    public UndoListenerFabric.UndoListener getNotSpamListener() {
        throw new UnsupportedOperationException();
    }

    public static class UndoListener implements Serializable {
        private static final long serialVersionUID = 1L;

        private final long folderId;

        UndoListener(long folderId) {
            this.folderId = folderId;
        }

        public long getFolderId() {
            return folderId;
        }
    }
}
