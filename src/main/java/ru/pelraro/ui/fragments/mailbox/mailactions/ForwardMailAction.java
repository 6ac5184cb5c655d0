package ru.pelraro.ui.fragments.mailbox.mailactions;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class ForwardMailAction extends MailAction {
    public ForwardMailAction(int a, MailViewFragment mailViewFragment) {
    }
}
