package ru.pelraro.logic.content;

/**
 * A mark of a message was taken by the server. Nothing more to do here: the screens observing
 * the mailbox's messages reload the header and show its new state.
 */
public class MarkCallback implements MailContentManager.CompletedCallback {
    @Override
    public void onCompleted() {
    }
}
