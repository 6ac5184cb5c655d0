package ru.pelraro.ui.dialogs;

import ru.pelraro.logic.content.EditorFactory;

public class EditorConfirmDialog {
    public static ConfirmationDialog newInstance(EditorFactory editorFactory) {
        throw new UnsupportedOperationException();
    }
}
