/*
 * MailAction.add reads the title once, when it builds the button, but each tap checks the folder
 * again. A message that changes folder after add keeps its old title until add runs again.
 */
package ru.pelraro.ui.fragments.mailbox.mailactions;

import com.my.mail.R;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * Spam, or in the spam folder not spam.
 */
public class SpamMailAction extends MailAction {
    public SpamMailAction(int priority, MailViewFragment mailViewFragment) {
        super(priority, mailViewFragment, R.string.action_spam);
    }

    private boolean inSpam() {
        // 950 is the same spam folder id that MailMenuStateBuilder holds as SPAM_FOLDER, so the
        // two must change together.
        return fragment.getHeaderInfo().getFolderId() == 950L;
    }

    @Override
    protected int getTitle() {
        return inSpam() ? R.string.action_not_spam : super.getTitle();
    }

    @Override
    protected void perform() {
        fragment.handleToolbarAction(inSpam() ? R.id.toolbar_mailview_action_unspam : R.id.toolbar_mailview_action_spam);
    }
}
