package ru.pelraro.ui.dialogs;

import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class ContextMenuDialog {
    public void setTargetFragment(MailViewFragment mailViewFragment, RequestCode requestCode) {
    }
}
