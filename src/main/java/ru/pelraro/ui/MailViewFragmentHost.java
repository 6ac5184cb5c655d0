package ru.pelraro.ui;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * A screen that shows message pages: which page is current.
 */
public interface MailViewFragmentHost {

    MailViewFragment getCurrentFragment();

    default MailViewFragment getMailViewFragment() {
        return getCurrentFragment();
    }
}
