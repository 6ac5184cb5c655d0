package ru.pelraro.logic.content.impl;

import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;
import ru.pelraro.logic.content.EditorFactory;

public class DeleteFromTrashOperation {
    public static class Builder {
        public DeleteFromTrashOperation.Builder setEditorFactory(EditorFactory editorFactory) {
            throw new UnsupportedOperationException();
        }

        public DeleteFromTrashOperation.Builder setUndoStringProvider(MailsUndoStringProvider mailsUndoStringProvider) {
            throw new UnsupportedOperationException();
        }

        public DeleteFromTrashOperation.Builder setUndoListener(UndoListener undoListener) {
            throw new UnsupportedOperationException();
        }

        public interface UndoListener {
        }
    }
}
