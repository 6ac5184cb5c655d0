package ru.pelraro.ui;

import ru.pelraro.ui.dialogs.BaseResultDialog;

public class CancelMoneyTransactionDialog extends BaseResultDialog {
    public static BaseResultDialog newInstance(Object a, String t) {
        throw new UnsupportedOperationException();
    }
}
