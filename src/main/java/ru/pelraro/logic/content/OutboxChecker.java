package ru.pelraro.logic.content;

/**
 * Tells the outbox, the folder of messages not sent yet (their page is a SpecialMailViewFragment).
 */
public class OutboxChecker {

    public static final long OUTBOX = 500000L;

    public static boolean isOutbox(long folderId) {
        return folderId == OUTBOX;
    }
}
