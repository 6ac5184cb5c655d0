/*
 * A button in the action row, titled with the archive string. A tap passes the toolbar archive
 * item id to the page's handleToolbarAction, the same handler the toolbar ids go through.
 */
package ru.pelraro.ui.fragments.mailbox.mailactions;

import com.my.mail.R;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class ArchiveMailAction extends MailAction {
    public ArchiveMailAction(int priority, MailViewFragment mailViewFragment) {
        super(priority, mailViewFragment, R.string.action_archive);
    }

    @Override
    protected void perform() {
        fragment.handleToolbarAction(R.id.toolbar_mailview_action_archive);
    }
}
