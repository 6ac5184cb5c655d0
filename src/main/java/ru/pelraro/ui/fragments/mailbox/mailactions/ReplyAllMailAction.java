package ru.pelraro.ui.fragments.mailbox.mailactions;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class ReplyAllMailAction {
    public ReplyAllMailAction(int a, MailViewFragment mailViewFragment) {
    }
}
