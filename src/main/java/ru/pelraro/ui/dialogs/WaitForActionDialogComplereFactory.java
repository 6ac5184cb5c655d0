package ru.pelraro.ui.dialogs;

import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;

/**
 * Makes the dialog that waits for an edit (a move to the folder, -1 for a delete) and reports it
 * under the request code.
 */
public class WaitForActionDialogComplereFactory {
    public ActionCompleteDialog create(long folderId, EditorFactory editorFactory, MailsUndoStringProvider strings,
            RequestCode requestCode) {
        ActionCompleteDialog dialog = ActionCompleteDialog.withArguments(new ActionCompleteDialog(), folderId, editorFactory, strings);
        dialog.setRequestCode(requestCode);
        return dialog;
    }
}
