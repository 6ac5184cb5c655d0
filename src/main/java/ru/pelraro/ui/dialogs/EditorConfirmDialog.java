package ru.pelraro.ui.dialogs;

import ru.pelraro.logic.content.EditorFactory;

public class EditorConfirmDialog extends ConfirmationDialog {
    public static ConfirmationDialog newInstance(EditorFactory editorFactory) {
        throw new UnsupportedOperationException();
    }
}
