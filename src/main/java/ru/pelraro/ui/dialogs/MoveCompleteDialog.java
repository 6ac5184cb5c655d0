package ru.pelraro.ui.dialogs;

import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;
import ru.pelraro.logic.content.EditorFactory;

public class MoveCompleteDialog extends ActionCompleteDialog {
    public static ActionCompleteDialog newInstance(int a0, EditorFactory editorFactory, MailsUndoStringProvider mailsUndoStringProvider, Object d3) {
        throw new UnsupportedOperationException();
    }
}
