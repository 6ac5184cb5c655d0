package ru.pelraro.logic.content.impl;

import androidx.fragment.app.FragmentManager;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.UndoListenerFabric;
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

        public MarkNotSpamOperation.Builder setUndoListener(UndoListenerFabric.UndoListener undoListener) {
            throw new UnsupportedOperationException();
        }

        public MarkNotSpamOperation.Builder setRequestCode(RequestCode requestCode) {
            throw new UnsupportedOperationException();
        }

        public MarkNotSpamOperation.Builder setFragmentManager(FragmentManager fragmentManager) {
            throw new UnsupportedOperationException();
        }

        public MarkNotSpamOperation build() {
            throw new UnsupportedOperationException();
        }
    }

    public void execute() {
    }
}
