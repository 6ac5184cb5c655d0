package ru.pelraro.ui.fragments.mailbox.mailactions;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class ArchiveMailAction extends MailAction {
    public ArchiveMailAction(int a, MailViewFragment mailViewFragment) {
    }
}
