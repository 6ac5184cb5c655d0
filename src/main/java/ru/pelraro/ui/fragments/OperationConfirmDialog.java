package ru.pelraro.ui.fragments;

import ru.pelraro.ui.dialogs.ConfirmationDialog;

public class OperationConfirmDialog extends ConfirmationDialog {
    public static ConfirmationDialog newInstance(Object a0, Object b1, Object c2) {
        throw new UnsupportedOperationException();
    }
}
