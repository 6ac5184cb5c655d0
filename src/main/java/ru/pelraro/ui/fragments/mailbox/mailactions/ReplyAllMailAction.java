/*
 * A button in the action row, titled with the reply-all string. A tap calls the page's replyToAll
 * directly, with no toolbar id in between.
 */
package ru.pelraro.ui.fragments.mailbox.mailactions;

import com.my.mail.R;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class ReplyAllMailAction extends MailAction {
    public ReplyAllMailAction(int priority, MailViewFragment mailViewFragment) {
        super(priority, mailViewFragment, R.string.action_reply_all);
    }

    @Override
    protected void perform() {
        fragment.replyToAll();
    }
}
