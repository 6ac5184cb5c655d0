/*
 * Builds an action-complete dialog whose folder id comes from the undo listener, which is also
 * stored as the snackbar's undo action.
 */
package ru.pelraro.ui.dialogs;

import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;
import ru.pelraro.logic.content.EditorFactory;

/**
 * Marks the messages as spam: they go to the spam folder.
 */
public class CheckSenderInAddressBookCompleteDialog extends ActionCompleteDialog {
    public static MailDialog newInstance(EditorFactory editorFactory, boolean adsEnabled, MailsUndoStringProvider strings,
            UndoListenerFabric.UndoListener undoListener) {
        return withArguments(new CheckSenderInAddressBookCompleteDialog(), undoListener.getFolderId(), editorFactory, strings)
                .setUndoListener(undoListener);
    }
}
