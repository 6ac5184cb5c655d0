package ru.pelraro.ui.fragments.mailbox.mailactions;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class ReplyMailAction extends MailAction {
    public ReplyMailAction(int a, MailViewFragment mailViewFragment) {
    }
}
