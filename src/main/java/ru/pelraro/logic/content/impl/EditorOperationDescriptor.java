/*
 * Declares a descriptor built from an editor factory, with a describe call typed to return a
 * confirmation dialog.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.ui.dialogs.ConfirmationDialog;
import ru.pelraro.logic.content.EditorFactory;

public class EditorOperationDescriptor {
    public EditorOperationDescriptor(EditorFactory editorFactory) {
    }

    public ConfirmationDialog describe() {
        throw new UnsupportedOperationException();
    }
}
