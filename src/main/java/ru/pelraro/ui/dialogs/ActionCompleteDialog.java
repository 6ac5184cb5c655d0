package ru.pelraro.ui.dialogs;

public class ActionCompleteDialog extends BaseResultDialog {
    public void setActionCode(Object a) {
    }
}
