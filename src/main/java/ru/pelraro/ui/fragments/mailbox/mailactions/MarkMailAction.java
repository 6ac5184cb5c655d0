package ru.pelraro.ui.fragments.mailbox.mailactions;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class MarkMailAction extends MailAction {
    public MarkMailAction(int a, MailViewFragment mailViewFragment) {
    }
}
