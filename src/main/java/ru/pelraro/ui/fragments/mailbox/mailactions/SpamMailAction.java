package ru.pelraro.ui.fragments.mailbox.mailactions;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class SpamMailAction extends MailAction {
    public SpamMailAction(int a, MailViewFragment mailViewFragment) {
    }
}
