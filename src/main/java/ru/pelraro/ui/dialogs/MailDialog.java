package ru.pelraro.ui.dialogs;

import ru.pelraro.ui.RequestCode;

/**
 * A dialog of the mail screens, reporting to the read screen under its request code.
 */
public class MailDialog extends BaseResultDialog {
    public void setRequestCode(RequestCode requestCode) {
        setTargetFragment(null, requestCode);
    }
}
