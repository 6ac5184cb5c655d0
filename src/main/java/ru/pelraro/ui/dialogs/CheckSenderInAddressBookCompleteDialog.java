package ru.pelraro.ui.dialogs;

import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;
import ru.pelraro.logic.content.EditorFactory;

public class CheckSenderInAddressBookCompleteDialog extends MailDialog {
    public static MailDialog newInstance(EditorFactory editorFactory, boolean b, MailsUndoStringProvider mailsUndoStringProvider, UndoListenerFabric.UndoListener undoListener) {
        throw new UnsupportedOperationException();
    }
}
