/*
 * A ConfirmationDialog subtype with one static factory method taking three untyped arguments.
 */
package ru.pelraro.ui.fragments;

import ru.pelraro.ui.dialogs.ConfirmationDialog;

public class OperationConfirmDialog extends ConfirmationDialog {
    public static ConfirmationDialog newInstance(Object operationDialog, Object title, Object message) {
        throw new UnsupportedOperationException();
    }
}
