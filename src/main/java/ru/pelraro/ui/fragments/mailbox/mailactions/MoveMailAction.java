/*
 * A button in the action row, titled with the move-to-folder string. A tap calls the page's
 * moveToFolder directly, with no toolbar id in between.
 */
package ru.pelraro.ui.fragments.mailbox.mailactions;

import com.my.mail.R;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class MoveMailAction extends MailAction {
    public MoveMailAction(int priority, MailViewFragment mailViewFragment) {
        super(priority, mailViewFragment, R.string.action_move_to_folder);
    }

    @Override
    protected void perform() {
        fragment.moveToFolder();
    }
}
