package ru.pelraro.ui.fragments;

import ru.pelraro.ui.dialogs.ConfirmationDialog;

public class OperationConfirmDialog {
    public static ConfirmationDialog newInstance(Object a0, Object b1, Object c2) {
        throw new UnsupportedOperationException();
    }
}
