package ru.pelraro.logic.content.impl;

import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.AccessProcessor;

public class MarkNotSpamOperation {
    public static class Builder {
        public MarkNotSpamOperation.Builder setAccessHolder(AccessProcessor accessProcessor) {
            throw new UnsupportedOperationException();
        }

        public MarkNotSpamOperation.Builder setEditorFactory(EditorFactory editorFactory) {
            throw new UnsupportedOperationException();
        }

        public MarkNotSpamOperation.Builder setUndoStringProvider(MailsUndoStringProvider mailsUndoStringProvider) {
            throw new UnsupportedOperationException();
        }

        public MarkNotSpamOperation.Builder setUndoListener(UndoListener undoListener) {
            throw new UnsupportedOperationException();
        }

        public interface UndoListener {
        }
    }
}
