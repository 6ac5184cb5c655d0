package ru.pelraro.ui.dialogs;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.RequestCode;

public class MailDialog extends BaseResultDialog {
    public void setRequestCode(RequestCode requestCode) {
    }

    public void setTargetFragment(MailViewFragment mailViewFragment, RequestCode requestCode) {
    }
}
