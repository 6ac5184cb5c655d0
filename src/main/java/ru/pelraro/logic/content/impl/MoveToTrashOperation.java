package ru.pelraro.logic.content.impl;

import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.RequestCode;
import androidx.fragment.app.FragmentManager;
import ru.pelraro.logic.content.AccessProcessor;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.dialogs.UndoListenerFabric;
import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;

public class MoveToTrashOperation {
    public static class Builder {
        public MoveToTrashOperation.Builder setUndoStringProvider(MailsUndoStringProvider mailsUndoStringProvider) {
            throw new UnsupportedOperationException();
        }

        public MoveToTrashOperation.Builder setUndoListener(UndoListenerFabric.UndoListener undoListener) {
            throw new UnsupportedOperationException();
        }

        public MoveToTrashOperation.Builder setEditorFactory(EditorFactory editorFactory) {
            throw new UnsupportedOperationException();
        }

        public MoveToTrashOperation.Builder setAccessHolder(AccessProcessor accessProcessor) {
            throw new UnsupportedOperationException();
        }

        public MoveToTrashOperation.Builder setFragmentManager(FragmentManager fragmentManager) {
            throw new UnsupportedOperationException();
        }

        public MoveToTrashOperation.Builder setRequestCode(RequestCode requestCode) {
            throw new UnsupportedOperationException();
        }

        public MoveToTrashOperation.Builder setCompleteDialogFactory(WaitForActionDialogComplereFactory waitForActionDialogComplereFactory) {
            throw new UnsupportedOperationException();
        }

        public MoveToTrashOperation build() {
            throw new UnsupportedOperationException();
        }
    }

    public void execute() {
        throw new UnsupportedOperationException();
    }
}
