package ru.pelraro.ui.fragments.mailbox.mailactions;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class ForwardMailAction {
    public ForwardMailAction(int a, MailViewFragment mailViewFragment) {
    }
}
