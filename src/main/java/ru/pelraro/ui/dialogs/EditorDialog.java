package ru.pelraro.ui.dialogs;

import ru.pelraro.ui.RequestCode;

public class EditorDialog extends BaseResultDialog {
    public void setRequestCode(RequestCode requestCode) {
    }
}
