/*
 * A button in the action row, titled with the forward string. A tap calls the page's
 * forwardMessage directly, with no toolbar id in between.
 */
package ru.pelraro.ui.fragments.mailbox.mailactions;

import com.my.mail.R;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class ForwardMailAction extends MailAction {
    public ForwardMailAction(int priority, MailViewFragment mailViewFragment) {
        super(priority, mailViewFragment, R.string.action_forward);
    }

    @Override
    protected void perform() {
        fragment.forwardMessage();
    }
}
