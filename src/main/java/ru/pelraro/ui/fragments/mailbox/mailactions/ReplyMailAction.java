/*
 * A button in the action row, titled with the reply string. A tap calls the page's replyToSender
 * directly, with no toolbar id in between.
 */
package ru.pelraro.ui.fragments.mailbox.mailactions;

import com.my.mail.R;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class ReplyMailAction extends MailAction {
    public ReplyMailAction(int priority, MailViewFragment mailViewFragment) {
        super(priority, mailViewFragment, R.string.action_reply);
    }

    @Override
    protected void perform() {
        fragment.replyToSender();
    }
}
