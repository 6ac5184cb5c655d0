package ru.pelraro.logic.content.impl;

import androidx.fragment.app.FragmentManager;
import ru.pelraro.logic.content.AccessProcessor;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.UndoListenerFabric;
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

        public DeleteFromTrashOperation.Builder setUndoListener(UndoListenerFabric.UndoListener undoListener) {
            throw new UnsupportedOperationException();
        }

        public DeleteFromTrashOperation.Builder setRequestCode(RequestCode requestCode) {
            throw new UnsupportedOperationException();
        }

        public DeleteFromTrashOperation.Builder setCompleteDialogFactory(WaitForActionDialogComplereFactory waitForActionDialogComplereFactory) {
            throw new UnsupportedOperationException();
        }

        public DeleteFromTrashOperation.Builder setAccessHolder(AccessProcessor accessProcessor) {
            throw new UnsupportedOperationException();
        }

        public DeleteFromTrashOperation.Builder setFragmentManager(FragmentManager fragmentManager) {
            throw new UnsupportedOperationException();
        }

        public DeleteFromTrashOperation build() {
            throw new UnsupportedOperationException();
        }
    }

    public void execute() {
    }
}
