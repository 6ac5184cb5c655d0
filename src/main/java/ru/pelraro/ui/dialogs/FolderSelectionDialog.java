package ru.pelraro.ui.dialogs;

import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;
import ru.pelraro.logic.content.EditorFactory;

public class FolderSelectionDialog extends EditorDialog {
    public static EditorDialog newInstance(int a0, EditorFactory editorFactory, String[] strings, MailsUndoStringProvider mailsUndoStringProvider, WaitForActionDialogComplereFactory waitForActionDialogComplereFactory, long f5, long g6) {
        throw new UnsupportedOperationException();
    }
}
