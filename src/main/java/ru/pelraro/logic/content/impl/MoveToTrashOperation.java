package ru.pelraro.logic.content.impl;

import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;

public class MoveToTrashOperation {
    public static class Builder {
        public MoveToTrashOperation.Builder setUndoStringProvider(MailsUndoStringProvider mailsUndoStringProvider) {
            throw new UnsupportedOperationException();
        }

        public MoveToTrashOperation.Builder setUndoListener(UndoListener undoListener) {
            throw new UnsupportedOperationException();
        }

        public interface UndoListener {
        }
    }
}
