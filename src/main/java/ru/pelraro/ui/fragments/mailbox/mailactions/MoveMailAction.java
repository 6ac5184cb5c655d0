package ru.pelraro.ui.fragments.mailbox.mailactions;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class MoveMailAction extends MailAction {
    public MoveMailAction(int a, MailViewFragment mailViewFragment) {
    }
}
