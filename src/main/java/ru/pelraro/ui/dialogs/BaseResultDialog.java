package ru.pelraro.ui.dialogs;

import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class BaseResultDialog {
    public void setTargetForResult(MailViewFragment mailViewFragment, RequestCode requestCode) {
    }
}
