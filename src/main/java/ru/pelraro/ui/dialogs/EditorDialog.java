package ru.pelraro.ui.dialogs;

import ru.pelraro.ui.RequestCode;

public class EditorDialog {
    public void setRequestCode(RequestCode requestCode) {
    }
}
