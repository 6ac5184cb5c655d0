package ru.pelraro.ui.fragments.mailbox.mailactions;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class DeleteMailAction extends MailAction {
    public DeleteMailAction(int a, MailViewFragment mailViewFragment) {
    }
}
