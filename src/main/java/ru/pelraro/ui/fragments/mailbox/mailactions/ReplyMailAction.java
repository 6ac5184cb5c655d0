package ru.pelraro.ui.fragments.mailbox.mailactions;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class ReplyMailAction {
    public ReplyMailAction(int a, MailViewFragment mailViewFragment) {
    }
}
