/*
 * Builds a waiting dialog that moves messages to the given folder, with arguments set by
 * withArguments and the given undo listener attached.
 */
package ru.pelraro.ui.dialogs;

import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;
import ru.pelraro.logic.content.EditorFactory;

/**
 * Moves the messages to a folder (the archive, for one).
 */
public class MoveCompleteDialog extends ActionCompleteDialog {
    public static ActionCompleteDialog newInstance(long folderId, EditorFactory editorFactory, MailsUndoStringProvider strings,
            UndoListenerFabric.UndoListener undoListener) {
        return withArguments(new MoveCompleteDialog(), folderId, editorFactory, strings).setUndoListener(undoListener);
    }
}
