package ru.pelraro.ui.fragments.mailbox.mailactions;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class ReplyAllMailAction extends MailAction {
    public ReplyAllMailAction(int a, MailViewFragment mailViewFragment) {
    }
}
