/*
 * Declares an empty class that holds an empty nested SyncEntry class.
 */
package ru.pelraro.logic.sync;

public class PushFolderSyncWorker {
    public static class SyncEntry {
    }
}
