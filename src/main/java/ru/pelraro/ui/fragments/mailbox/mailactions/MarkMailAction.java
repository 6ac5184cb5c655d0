package ru.pelraro.ui.fragments.mailbox.mailactions;

import com.my.mail.R;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * Marks the message unread (a message that already is stays so).
 */
public class MarkMailAction extends MailAction {
    public MarkMailAction(int priority, MailViewFragment mailViewFragment) {
        super(priority, mailViewFragment, R.string.action_mark_unread);
    }

    @Override
    protected void perform() {
        if (!fragment.getHeaderInfo().isNew()) {
            fragment.toggleRead();
        }
    }
}
