package ru.pelraro.ui.fragments.mailbox;

import androidx.fragment.app.FragmentActivity;

import ru.pelraro.ui.fragments.mailbox.menu.MailMenuState;

/**
 * The message page's options menu: a new menu state makes the screen rebuild the menu from it.
 */
public class HeaderMenuPresenter {

    private final MailViewFragment fragment;

    public HeaderMenuPresenter(MailViewFragment mailViewFragment) {
        fragment = mailViewFragment;
    }

    public void updateMenu(MailMenuState mailMenuState) {
        setMenu(mailMenuState);
    }

    public void setMenuState(MailMenuState mailMenuState) {
        setMenu(mailMenuState);
    }

    public void setMenu(MailMenuState mailMenuState) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * The menu was just built from this state: nothing to redo.
     */
    public void bindMenu(MailMenuState mailMenuState) {
    }

    /**
     * The menu opened or closed, or an item of it was chosen: the page acts on the item itself.
     */
    public void onMenuVisibilityChanged(boolean visible) {
    }

    public void onMenuItemSelected(int itemId) {
    }
}
